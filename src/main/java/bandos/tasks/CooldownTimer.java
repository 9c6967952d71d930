package bandos.tasks;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class CooldownTimer {
    private int startTick;
    private int endTick;
    private static int[] intConstants;
    
    public void markStart() {
        this.startTick = this.getCurrentTick();
    }
    
    public void markEnd() {
        this.endTick = this.getCurrentTick();
    }
    
    public boolean hasElapsedSinceStart() {
        final int tickDelta = this.getCurrentTick() - this.startTick;
        final int endElapsed = this.getCurrentTick() - this.endTick;
        final int n;
        if (endElapsed >= intConstants[0] && (!isNonZero(tickDelta) || isAtLeast(tickDelta, intConstants[0]))) {
            n = intConstants[1];
            "".length();
            if (3 < 3) {
                return ((26 + 149 - 15 + 37 ^ 95 + 24 - 102 + 150) & (40 + 3 - 20 + 138 ^ 140 + 95 - 224 + 158 ^ -" ".length())) != 0x0;
            }
        }
        else {
            n = intConstants[2];
        }
        return (n & " ".length()) != 0x0;
    }
    
    private int getCurrentTick() {
        return Static.getClient().getTickCount();
    }
    
    public boolean isCooldownOver() {
        final int tickDelta = this.getCurrentTick() - Math.max(this.startTick, this.endTick);
        final int n;
        if (tickDelta >= intConstants[0]) {
            n = intConstants[1];
            "".length();
            if (0 == -1) {
                return ((0x1C ^ 0x71 ^ (0x6B ^ 0x74)) & (0x18 ^ 0x65 ^ (0x2A ^ 0x5D) ^ -" ".length()) & (0xB9 ^ 0xAB ^ (0x95 ^ 0xB7) ^ -" ".length())) != 0x0;
            }
        }
        else {
            n = intConstants[2];
        }
        return (n & " ".length()) != 0x0;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    static {
        initIntConstants();
    }
    
    // Fills the shared integer constant table (index 0 is the tick threshold).
    private static void initIntConstants() {
        (intConstants = new int[3])[0] = (0x89 ^ 0x8D);
        intConstants[1] = " ".length();
        intConstants[2] = (0x6E ^ 0x1B ^ (0x99 ^ 0xBC)) & (0x5A ^ 0xA ^ (0x89 ^ 0xAC) & ~(0xB5 ^ 0x90) ^ -" ".length());
    }
}

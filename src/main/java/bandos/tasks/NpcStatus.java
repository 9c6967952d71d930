/*
 * Wraps one NPC and classifies it by death state and current animation against IDLE_ANIMATION,
 * which is taken from the constants table at class load.
 */
package bandos.tasks;

import net.runelite.api.NPC;

public class NpcStatus {
    public static final int IDLE_ANIMATION;
    private static int[] constants;
    private final NPC npc;
 private static void initConstants() {
      constants=new int[3];
      constants[0] = ~0x2000 & 0x3b6c;
      constants[1] = " ".length();
      constants[2] = (0x95 ^ 0xae) & ~(2 ^ 0x39);
 }
static { initConstants();
     IDLE_ANIMATION =  NpcStatus.constants[0];

 }
	public NpcStatus(NPC npc) {
		this.npc = npc;
	}

	public NPC getNpc() {
		return npc;
	}

	public boolean isFighting() {
    // The condition picks constants[1], which is one, or constants[2], and that value is compared
    // with zero; a null NPC takes the constants[2] branch.
    return  (isNotNull(npc)
                && isZero(npc.isDead() ? 1 : 0)
                && notEquals(npc.getAnimation(), NpcStatus.IDLE_ANIMATION)
                ? NpcStatus.constants[1]
                : NpcStatus.constants[2])
                != 0;
}
	public boolean isBusy() {
    // Not the negation of isFighting: it holds for a dead NPC or one showing IDLE_ANIMATION, and a
    // null NPC again takes constants[2].
    return  (isNotNull(npc)
                && (!isZero(npc.isDead() ? 1 : 0) || intEquals(npc.getAnimation(), NpcStatus.IDLE_ANIMATION))
                ? NpcStatus.constants[1]
                : NpcStatus.constants[2])
                !=0;
	}
    private static  boolean isZero(int i) {
           return i == 0;
     }
    private static  boolean isNotNull(Object o) {
           return o != null;
     }
    private  static  boolean notEquals(int i, int i1) {
           return i != i1;
     }
    private static boolean intEquals(int i, int i1) {
           return i == i1;
     }
}

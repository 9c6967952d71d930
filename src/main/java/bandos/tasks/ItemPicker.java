package bandos.tasks;

import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class ItemPicker {
    public final HashMap<String, Integer> nameValues;
    private static int[] intConstants;

    public ItemPicker() {
        this.nameValues = new PriceTable(this);
    }

    // Lowest-valued listed inventory item, only while health is missing.
    public Item getBestMatchingItem() {
        return Inventory.getAll(item -> {
            int n;
            if (isNonZero(this.nameValues.containsKey(item.getName()) ? 1 : 0) && isPositive(Combat.getMissingHealth())) {
                n = intConstants[0];
                "".length();
                if (1 == 0) {
                    return ((0xA8 ^ 0x99 ^ (0x57 ^ 0x2B)) & (0x7E ^ 0x4B ^ (0x53 ^ 0x75) ^ -" ".length()) & (0x69 ^ 0x58 ^ (0x17 ^ 0x7C) ^ -" ".length())) > 0;
                }
            }
            else {
                n = intConstants[1];
            }
            return (n & " ".length()) != 0x0;
        }).stream().min(Comparator.comparingInt(value -> this.nameValues.get(value.getName()))).orElse(null);
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[2])[0] = " ".length();
        intConstants[1] = "  ".length() & ~"  ".length();
    }

    static {
        initIntConstants();
    }
}

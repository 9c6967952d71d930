// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.api;

import java.util.List;
import java.util.function.Predicate;
import lombok.Getter;
import standin.Game;

@Getter
public class Item {
    private final int id;
    private final String name;
    private final int quantity;
    private final List<String> actions;

    public Item(int id, String name, int quantity, String... actions) {
        this.id = id;
        this.name = name;
        this.quantity = quantity;
        this.actions = List.of(actions);
    }

    public int getSlot() {
        return Game.get().inventory.indexOf(this);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    public void interact(String action) {
        Game.get().record("interact " + this + " [" + action + "]");
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Game.get().record("interact " + this + " " + List.of(identifier, opcode, param0, param1));
    }

    @Override
    public String toString() {
        return "item " + id;
    }
}

package bandos.tasks;

import net.runelite.api.NPC;

public enum MinionId {
    STEELWILL(2217),
    STRONGSACK(2216),
    GRIMSPIKE(2218);

    private final int id;

    MinionId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static MinionId fromNpc(NPC npc) {
        for (MinionId minion : values()) {
            if (minion.id == npc.getId()) {
                return minion;
            }
        }
        return null;
    }
}

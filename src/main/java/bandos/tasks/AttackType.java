package bandos.tasks;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

// The boss room's attacks, each with the prayer that protects from it; -1 where an attack has no such id.
public enum AttackType {
    BOSS_MELEE(2215, -1, 7018, Prayer.PROTECT_FROM_MELEE),
    BOSS_RANGED(-1, 1200, -1, Prayer.PROTECT_FROM_MISSILES),
    STEELWILL_MAGIC(-1, 1203, -1, Prayer.PROTECT_FROM_MAGIC),
    GRIMSPIKE_RANGED(-1, 1206, -1, Prayer.PROTECT_FROM_MISSILES),
    STRONGSACK_MELEE(MinionId.STRONGSACK.getId(), -1, 6154, Prayer.PROTECT_FROM_MELEE);

    private final int npcId;
    private final int projectileId;
    private final int animation;
    private final Prayer prayer;

    AttackType(int npcId, int projectileId, int animation, Prayer prayer) {
        this.npcId = npcId;
        this.projectileId = projectileId;
        this.animation = animation;
        this.prayer = prayer;
    }

    public Prayer getPrayer() {
        return prayer;
    }

    public int getAnimation() {
        return animation;
    }

    public static AttackType fromProjectile(Projectile projectile) {
        for (AttackType attack : values()) {
            if (attack.projectileId == projectile.getId()) {
                return attack;
            }
        }
        return null;
    }

    public static AttackType fromNpc(NPC npc) {
        for (AttackType attack : values()) {
            if (attack.npcId == npc.getId()) {
                return attack;
            }
        }
        return null;
    }
}

/*
 * Walks the local player to the end tile of the spawn route, but only when the player is in the
 * area, the tracked NPC is not fighting, the watcher is not busy, the respawn wait is not too
 * long, and the player is standing still away from that tile. Each check returns false early.
 */
package bandos.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to starting tile")
public class MoveToStartTask extends Task
{
    private final NpcWatcher state;
    private final SpawnRoute tileSource;

    @Override
    public boolean run()
    {
        if (!state.isPlayerInArea())
        {
            return false;
        }

        NpcStatus target = state.getTrackedNpc();
        // A missing tracked NPC does not block the walk; only one that exists and is fighting
        // does.
        if (isNotNull(target) && target.isFighting())
        {
            return false;
        }

        if (state.isBusy())
        {
            return false;
        }

        // During a respawn wait, the task waits until 12 or fewer ticks remain: 13 skips, 12
        // walks.
        if (state.isWaitingForRespawn() && greaterThan(state.getRespawnTicksLeft(), 12))
        {
            return false;
        }

        var player =  Players.getLocal();
        // Skipping while the player moves keeps walkTo from being sent again in mid-walk.
        if (player.isMoving())
        {
            return false;
        }

        var startPoint = tileSource.getEndLocation();
        if (player.getWorldLocation().equals(startPoint))
        {
            return false;
        }

        Movement.walkTo(startPoint);
        return true;
    }

    @Inject
    public MoveToStartTask(NpcWatcher state, SpawnRoute tileSource)
    {
        this.state = state;
        this.tileSource = tileSource;
    }

    private static boolean greaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }
}

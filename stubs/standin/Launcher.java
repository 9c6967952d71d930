// Stand-in for the host client's part (see README): loads the plug-in as the client does, starts it, sends it game
// ticks and stops it; main plays a short sample scene in the boss room and prints what the plug-in did.
package standin;

import bandos.tasks.MinionId;
import bandos.tasks.NpcWatcher;
import bandos.tasks.SpawnRoute;
import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.bandos.SquireBandos;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

public class Launcher {
    public final Game game;
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    public final SquireBandos plugin = new SquireBandos();
    public final Injector injector;

    // Binds the client's parts, then the plug-in in a child injector that installs it as a module (binding the
    // instance has Guice inject its members), and starts it
    public Launcher(Game game) {
        this.game = game;
        Static.setClient(game);
        Injector client = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(game);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        injector = client.createChildInjector(binder -> binder.bind(SquireBandos.class).toInstance(plugin), plugin);
        plugin.startUp();
    }

    // One game tick: the world moves on, the events of the tick reach the plug-in, then the tick itself
    public void tick(Object... events) {
        game.advance();
        for (Object event : events) {
            eventBus.post(event);
        }
        eventBus.post(new GameTick());
    }

    // The lines the overlays draw on a frame
    public List<String> overlayLines() {
        Graphics2D graphics = new BufferedImage(320, 240, BufferedImage.TYPE_INT_ARGB).createGraphics();
        List<String> lines = new ArrayList<>();
        for (OverlayPanel overlay : overlayManager.getOverlays()) {
            if (overlay.render(graphics) != null) {
                lines.addAll(overlay.getPanelComponent().getLines());
            }
        }
        return lines;
    }

    // A name as the plug-in's own code yields it at run time: the plug-in hides its names, and a scene must carry
    // the value the code compares with to get past that comparison
    public static String yielded(Class<?> type, String field, int index) {
        try {
            Field names = type.getDeclaredField(field);
            names.setAccessible(true);
            return ((String[]) names.get(null))[index];
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        Game game = new Game();
        game.plane = 2;
        game.mapRegions = new int[] {SpawnRoute.getRegionId()};
        game.inventory.add(new Item(385, "Shark", 1));
        game.inventory.add(new Item(6, "Cannon base", 1));
        game.castable.add(SpellBook.Standard.BONES_TO_PEACHES);
        Launcher host = new Launcher(game);

        SpawnRoute route = new SpawnRoute();
        game.local.setWorldLocation(route.getEndLocation());
        game.local.setAnimation(426);
        WorldPoint at = game.local.getWorldLocation();
        NPC boss = new NPC(2215, yielded(NpcWatcher.class, "npcNames", 0), new WorldPoint(at.getX() - 2, at.getY() - 4, 2));
        boss.setAnimation(7018);
        NPC minion = new NPC(MinionId.STEELWILL.getId(), "Steelwill", new WorldPoint(at.getX() - 6, at.getY() - 2, 2));
        game.npcs.add(boss);
        game.npcs.add(minion);

        System.out.println("Boss room, map region " + SpawnRoute.getRegionId() + "; the player at " + at);
        for (int i = 1; i <= 12; i++) {
            // Actions recorded before this tick, so only this tick's are printed.
            int done = game.actions.size();
            if (i == 3) {
                // The cannon set up the tick before stands
                game.objects.add(new TileObject(7, "Dwarf multicannon", route.getHomeLocation()));
            }
            host.tick(switch (i) {
                case 1 -> new Object[] {new NpcSpawned(boss), new NpcSpawned(minion)};
                case 5 -> new Object[] {new AnimationChanged(boss)};
                case 6 -> new Object[] {new ProjectileSpawned(new Projectile(1203))};
                case 8 -> new Object[] {new AnimationChanged(game.local)};
                default -> new Object[0];
            });
            System.out.println("tick " + game.tick + ", task: " + host.plugin.getManager().getCurrentTask()
                    + ", player at " + game.local.getWorldLocation() + ", prayers on: " + game.prayers);
            game.actions.subList(done, game.actions.size()).forEach(action -> System.out.println("    " + action));
        }
        System.out.println("Overlay:");
        host.overlayLines().forEach(line -> System.out.println("    " + line));
        host.plugin.shutDown();
        System.out.println("Stopped; the overlay draws " + host.overlayLines().size() + " lines");
    }
}

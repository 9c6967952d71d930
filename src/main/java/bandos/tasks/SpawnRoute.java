/*
 * Describes a fixed loop of route tiles in one region, each marked safe or not, plus separate end
 * and home tiles, and maps the player's position onto them. Points are kept as region coordinates
 * and converted on every query by toWorldPoint into the matching instance copy on the client's
 * current plane nearest the player, so lookups give null when no copy lies on that plane.
 * getCurrentPoint is the common step that isSafe and getNextPoint build on, and the route wraps
 * from its last point back to the first.
 */
package bandos.tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class SpawnRoute {

    /**
     * Keyed by the same RegionPoint objects stored in routePoints, looked up with RegionPoint
     * equality.
     */
    private static final HashMap<RegionPoint, Boolean> safeFlags;
    private static final List<RegionPoint> routePoints;
    private static final RegionPoint homePoint;
    public static final int defaultPlane;
    public static final int homePlane;
    private static final RegionPoint endPoint;
    private static int[] constants;
    static { initConstants();
     // initConstants must run first, since every field here and getRegionId read the table; both
     // collections must exist before the addPoint calls.
     homePlane = SpawnRoute.constants[5];
     defaultPlane = SpawnRoute.constants[0];
    homePoint = new RegionPoint(
                SpawnRoute.constants[6],
                SpawnRoute.constants[7],
                SpawnRoute.constants[1],
                getRegionId()
        );
      endPoint= new RegionPoint(
              SpawnRoute.constants[8],
              SpawnRoute.constants[8],
              SpawnRoute.constants[1],
              getRegionId()
      );
       safeFlags =new HashMap<RegionPoint, Boolean>();
        routePoints = new ArrayList<RegionPoint>();
                // Call order is route order, which getNextAfter and getNextPoint step through by
                // list index; only the sixth point passes constants[4], which is one, as its flag,
                // the rest pass constants[2].
                addPoint(SpawnRoute.constants[9], SpawnRoute.constants[10], SpawnRoute.constants[2] != 0);
               addPoint(SpawnRoute.constants[11], SpawnRoute.constants[12], SpawnRoute.constants[2] != 0);
               addPoint(SpawnRoute.constants[8], SpawnRoute.constants[13], SpawnRoute.constants[2] != 0);
               addPoint(SpawnRoute.constants[9], SpawnRoute.constants[12], SpawnRoute.constants[2] != 0);
               addPoint(SpawnRoute.constants[10], SpawnRoute.constants[14], SpawnRoute.constants[2] != 0);
     addPoint(SpawnRoute.constants[15], SpawnRoute.constants[16], SpawnRoute.constants[4] != 0);
                   addPoint(SpawnRoute.constants[8], SpawnRoute.constants[17], SpawnRoute.constants[2] != 0);
                  addPoint(SpawnRoute.constants[8], SpawnRoute.constants[18], SpawnRoute.constants[2] != 0);
                   addPoint(SpawnRoute.constants[8], SpawnRoute.constants[19], SpawnRoute.constants[2] != 0);

 }

	private static void addPoint(int x, int y, boolean safe) {
		// Each route point uses plane constants[1] and the region from getRegionId; a repeated
		// coordinate would be listed twice but keep one map entry, holding the later flag.
		RegionPoint p = new RegionPoint(x, y, SpawnRoute.constants[1], getRegionId());
		routePoints.add(p);
		safeFlags.put(p, safe);
	}

	public boolean isSafe() {
    RegionPoint current = getCurrentPoint();
        // endPoint is compared by reference, which works because getCurrentPoint returns that very
        // instance; every route point got a flag in addPoint, so the unboxing finds a value.
        if (isNotNull(current) && !refEquals(current, endPoint)) {
              return safeFlags.get(current);
        } else {
              // Off the route or at the end tile, the result is constants[2] compared with zero.
              return SpawnRoute.constants[2] != 0;
        }
	}

	public RegionPoint getCurrentPoint() {
    WorldPoint worldLoc = Players.getLocal().getWorldLocation();
        Iterator<RegionPoint> routepoints = routePoints.iterator();
		       // List order settles ties: the first route point whose converted tile equals the
		       // player's tile wins, and the end tile is tried only after all of them.
		       while (isNonZero(routepoints.hasNext()?1:0)) {
            RegionPoint point = routepoints.next();
            if (isNonZero(worldLoc.equals(toWorldPoint(point)) ? 1 : 0)) {
                return point;
           }
      }
        if (isNonZero(worldLoc.equals(toWorldPoint(endPoint)) ? 1 : 0)) {
              return endPoint;
        }
		return null;
	}

    public RegionPoint getNextAfter(RegionPoint current) {
    int idx = routePoints.indexOf(current);
        // constants[3] is minus one, what indexOf returns for an absent point, null included.
        if (intEquals(idx, SpawnRoute.constants[3])) {
            return null;
        } else {
              // Wraps around: with nine points, index 8 gives (8 + 1) % 9 = 0, the first point.
              return routePoints.get((idx + SpawnRoute.constants[4]) % routePoints.size());
        }
	}

	public RegionPoint getNextPoint() {
        // At the end tile the route restarts at the slot getStartLocation reads; otherwise this
        // repeats getNextAfter on the current point, so a player off the route gets null.
        if (isNonZero(isAtEndPoint() ? 1 : 0)) {
              return routePoints.get(SpawnRoute.constants[2]);
        } else {
              RegionPoint current = getCurrentPoint();
        int idx = routePoints.indexOf(current);
        if (intEquals(idx, SpawnRoute.constants[3])) {
            return null;
        } else {
                    return routePoints.get((idx + SpawnRoute.constants[4]) % routePoints.size());
              }
        }
	}

    public WorldPoint getNearestPoint() {
    WorldPoint nearest = null;
        WorldPoint playerLoc = Players.getLocal().getWorldLocation();
        for (Iterator<RegionPoint> routepoints = routePoints.iterator(); isNonZero(routepoints.hasNext() ? 1 : 0);) {
            RegionPoint point = routepoints.next();
            WorldPoint worldPoint = toWorldPoint(point);
            if (isNull(worldPoint))
                  continue;
            if (isNull(nearest))
                  nearest = worldPoint;
            else
            if (isNegative(compareFloat(worldPoint.distanceTo2DHypotenuse(playerLoc), nearest.distanceTo2DHypotenuse(playerLoc))))
                  nearest = worldPoint;
               }

		return nearest;
	}


    public static boolean isAtEndPoint() {
        // False when the end tile has no copy on the current plane, since equals with null fails.
        return Players.getLocal().getWorldLocation().equals(SpawnRoute.toWorldPoint(endPoint));

	}

	public WorldPoint getEndLocation() {
		return toWorldPoint(endPoint);
	}

	public WorldPoint getStartLocation() { return toWorldPoint(routePoints.get(SpawnRoute.constants[2])); }

	public WorldPoint getHomeLocation() {
		return toWorldPoint(homePoint);
	}

    // Picks the instance copy of the point on the current plane that is closest to the player
    public static WorldPoint toWorldPoint(RegionPoint p) {
    Client client = Static.getClient();

		// toLocalInstance may yield several copies of the tile; those on other planes are dropped
		// and the one fewest tiles from the local player is kept, or null if none remain.
		return WorldPoint.toLocalInstance(client, p.toWorld()).stream().filter(wp->(intEquals(wp.getPlane(),client.getPlane())? SpawnRoute.constants[4]:SpawnRoute.constants[2])!=0).min(Comparator.comparingInt(wp -> wp.distanceTo(Players.getLocal()))).orElse(null);
	}

	public static int getRegionId() {
		// Read during static init, so it relies on initConstants having already run.
		return constants[0];
	}
    private static  boolean isNull(Object o) {
           return o == null;
     }
    private static  boolean isNegative(int i) {
           return i < 0;
     }
    private  static  boolean isNotNull(Object o) {
           return o != null;
     }
    private static boolean intEquals(int i, int i1) {
           return i == i1;
     }
    private static  boolean refEquals(Object o, Object o1) {
           return o == o1;
     }
    private static  boolean isNonZero(int i) {
           return i != 0;
     }
    private static  int compareFloat(float f, float f1) {
           // Unlike Float.compare, any NaN operand gives 1 and -0.0 equals 0.0; a negative result
           // means the first distance is strictly smaller.
           return f < f1 ? -1 : f == f1 ? 0 : 1;
     }
 private  static  void initConstants() {
             constants=new int[20];
      constants[0] = -(~0x2a10 & 0x7b35) & (~0x200 & 0x7f77);
      constants[1] = "  ".length();
      constants[2] = (0x62 ^ 0x6e) & ~(0x94 ^ 0x98);
      constants[3] = -" ".length();
      constants[4] = " ".length();
      constants[5] = ~0x2528 & 0xb73f;
      constants[6] = 0x67 ^ 0x19 ^ (0x7a ^ 0x3f);
      constants[7] = 0xbc ^ 0x8e;
      constants[8] = 75 + 43 - 78 + 103 ^ 162 + 14 - 112 + 118;
      constants[9] = 0x8d ^ 0xbe;
      constants[10] = 92 + 10 - 44 + 88 ^ 88 + 129 - 62 + 9;
      constants[11] = 0x54 ^ 0x63;
      constants[12] = 0x93 ^ 0xc5 ^ (3 ^ 0x65);
      constants[13] = 103 + 2 - 43 + 112 ^ 75 + 127 - 137 + 65;
      constants[14] = 0xcd ^ 0x8f ^ (8 ^ 0x60);
      constants[15] = 0x1f ^ 0x2e;
      constants[16] = 0x1d ^ 0x3a;
      constants[17] = 0xd7 ^ 0xba ^ (0x82 ^ 0xc0);
      constants[18] = 0x5d ^ 0x69;
      constants[19] = 0xb1 ^ 0x8d ^ (0xa7 ^ 0xa3);
 }
  }

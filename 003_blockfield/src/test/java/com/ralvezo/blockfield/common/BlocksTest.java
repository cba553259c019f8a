/*
 * Places and uses the mod's blocks in a test world and checks their states, outline shapes, sounds
 * and render layers. The helpers share static state: newWorld replaces world and player, and next
 * moves each placement 3 blocks along x, so no two placements share a spot. Shapes are written as
 * north-facing boxes in sixteenths, and turn rotates them before they are compared with outline,
 * which reads a state's shape at the origin. Doors are built piece by piece with door and piece,
 * then used through use and read back through open.
 */
package com.ralvezo.blockfield.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.common.block.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Decorative blocks, big doors, render layers: placed and used in a stand-in server world. */
class BlocksTest {
    static final class_2350 N = class_2350.field_11043, E = class_2350.field_11034, S = class_2350.field_11035, UP = class_2350.field_11036;
    /**
     * Indexed by quarter turn: FACINGS[n] is the facing after n clockwise turns from north.
     */
    static final class_2350[] FACINGS = {N, E, S, class_2350.field_11039};
    static final class_2750 LEFT = class_2750.field_12588, RIGHT = class_2750.field_12586;
    static final double[] FULL = d(0, 0, 0, 16, 16, 16);
    static class_1937 world;
    static class_3222 player;
    /**
     * Counts placements across the whole class. newWorld does not reset it, so positions keep
     * moving along x.
     */
    static int next;

    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    static void newWorld() {
        // Each test starts with a fresh world holding only the player, and the door test makes a
        // new one for each case, so blocks and recorded sounds do not carry over.
        world = new class_1937(class_1937.field_25179, false);
        player = new class_3222("Builder", UUID.randomUUID());
        world.method_8649(player);
    }

    /** A box authored facing north, in sixteenths, turned n quarter turns clockwise seen from above. */
    static double[] d(double... v) {
        // Returns the values unchanged; the quarter turns are applied in turn.
        return v;
    }

    static List<class_238> turn(double[] v, int n) {
        // Each step maps (x1, y1, z1, x2, y2, z2) to (16-z2, y1, x1, 16-z1, y2, x2), one clockwise
        // turn seen from above. n & 3 keeps 0 to 3 steps. For example, (0, 0, 13, 16, 16, 16)
        // turned once becomes (0, 0, 0, 3, 16, 16).
        for (int i = 0; i < (n & 3); i++) v = new double[] {16 - v[5], v[1], v[0], 16 - v[2], v[4], v[3]};
        // Scales to block units and wraps the result as a one-box list, so it can be compared with
        // outline's list.
        return List.of(new class_238(v[0] / 16, v[1] / 16, v[2] / 16, v[3] / 16, v[4] / 16, v[5] / 16));
    }

    /**
     * Gives the state's outline shape at the origin as its list of boxes.
     */
    static List<class_238> outline(class_2680 state) {
        return state.method_26218(world, new class_2338(0, 0, 0)).method_1090();
    }

    /** Places the block's item from a player looking along yaw, against the given side of a block. */
    static class_2680 place(String name, float yaw, class_2350 side) {
        class_1747 item = (class_1747) ModBlocks.BLOCK_ITEMS.get(name);
        // Starts with two items, so a successful placement must use exactly one.
        class_1799 stack = new class_1799(item, 2);
        // Each call aims at a new spot, 3 blocks further along x, at height 64.
        class_2338 against = new class_2338(next++ * 3, 64, 0);
        player.method_36456(yaw);
        assertTrue(item.method_7712(new class_1750(world, player, class_1268.field_5808, stack,
                new class_3965(new class_243(0, 0, 0), side, against, false))).method_23665(), name);
        assertEquals(1, stack.method_7947());
        // The placed state is read from the neighbouring spot on the clicked side.
        return world.method_8320(against.method_10093(side));
    }

    @Test
    void decorativeBlocksFacePlacementAndTurnOutlines() {
        newWorld();
        // In a second variant, the flip property is set on the placed state. Blocks not listed
        // here have only the placed state.
        UnaryOperator<class_2680> same = s -> s;
        Map<String, List<UnaryOperator<class_2680>>> variants = Map.of(
                "copycat_headstock", List.of(same, s -> s.method_11657(CopycatHeadstockBlock.UPSIDE_DOWN, true)),
                "semaphore", List.of(same, s -> s.method_11657(SemaphoreBlock.FLIPPED, true)));
        // Boxes for a north-facing block, in the same order as the variants.
        Map<String, List<double[]>> north = Map.of(
                "copycat_headstock", List.of(d(0, 4, 13, 16, 16, 16), d(0, 0, 13, 16, 12, 16)),
                "semaphore", List.of(d(4, 0, 4, 9, 15, 14), d(4, 0, 4, 7, 15, 14)),
                "small_buffer", List.of(d(3, 4, 6, 13, 12, 16)),
                "granite_locometal_trapdoor", List.of(d(0, 0, 13, 16, 16, 16)),
                "green_tent", List.of(FULL));
        for (int n = 0; n < 4; n++) {
            // Looking along yaw 90n the player faces south, west, north, east; the block faces back at them.
            for (String name : north.keySet()) {
                // Yaw is 90n and the top face is clicked. For n = 1: yaw 90, facing FACINGS[1],
                // east, and the outline turned once.
                class_2680 placed = place(name, 90 * n, UP);
                assertEquals(FACINGS[n], placed.method_11654(HorizontalFacingBlock.FACING), name);
                List<UnaryOperator<class_2680>> ops = variants.getOrDefault(name, List.of(same));
                for (int i = 0; i < ops.size(); i++) assertEquals(turn(north.get(name).get(i), n), outline(ops.get(i).apply(placed)), name + i);
            }
            class_2680 coupler = place("link_and_pin", 90 * n, UP);
            // A coupler always places in the LINK style.
            assertEquals(CouplerStyle.LINK, coupler.method_11654(LinkAndPinBlock.STYLE));
            for (CouplerStyle style : CouplerStyle.values()) {
                // Every style is set on the same placed coupler. SCREWLINK has its own box, both
                // knuckle styles share one, and the rest share the default box.
                double[] styleNorth = switch (style) {
                    case SCREWLINK -> d(4, 0, 8, 9.5, 9, 16);
                    case KNUCKLE, KNUCKLE_SPLIT -> d(3, 5, 3, 10.5, 9, 15);
                    default -> d(3, 5, 3, 10, 9, 15);
                };
                assertEquals(turn(styleNorth, n),
                        outline(coupler.method_11657(LinkAndPinBlock.STYLE, style)), style.name());
            }
        }
        // The smokestack faces out of the clicked side.
        for (class_2350 side : class_2350.values()) {
            // Yaw stays at 180 for every side, so the facing can only come from the clicked side.
            assertEquals(side, place("smokestack_diesel", 180, side).method_11654(FacingBlock.FACING));
        }
        // Axis blocks keep their default axis when placed.
        assertEquals(class_2350.class_2351.field_11052, place("dripstone_locometal_pillar", 90, N).method_11654(AxisBlock.AXIS));
        // Each track must place as a north-south straight piece, two sixteenths high, and the
        // shape read through method_26220 must be empty.
        for (String name : List.of("track_dark_oak_wide")) {
            class_2680 track = place(name, 0, UP);
            assertEquals(TrackShape.Z_ORTHO, track.method_11654(DecorativeTrackBlock.SHAPE));
            assertEquals(turn(d(0, 0, 0, 16, 2, 16), 0), outline(track));
            assertTrue(track.method_26220(world, new class_2338(0, 0, 0)).method_1110());
        }
    }

    /** Sets every piece of a door: x along the facing, y up, z clockwise of the facing. */
    static void door(String name, class_2338 zero, class_2350 facing, class_2750 hinge, int mx, int my, int mz) {
        // The loops run from 0 to mx, my and mz inclusive, so (0, 2, 2) sets 1 by 3 by 3 pieces,
        // each storing its own offsets.
        for (int x = 0; x <= mx; x++)
            for (int y = 0; y <= my; y++)
                for (int z = 0; z <= mz; z++)
                    world.method_8652(zero.method_10079(facing, x).method_10086(y).method_10079(facing.method_10170(), z), piece(name, facing, hinge, x, y, z), 3);
    }

    /**
     * Looks up the block's properties named x, y and z. If one is missing, that coordinate is
     * skipped, so every door shape accepts the same call.
     */
    static class_2680 piece(String name, class_2350 facing, class_2750 hinge, int... xyz) {
        class_2248 block = ModBlocks.BLOCKS.get(name);
        class_2680 state = block.method_9564().method_11657(BigDoorBlock.FACING, facing).method_11657(BigDoorBlock.HINGE, hinge);
        for (int i = 0; i < 3; i++) {
            class_2758 p = (class_2758) block.method_9595().method_11663("xyz".substring(i, i + 1));
            if (p != null) state = state.method_11657(p, xyz[i]);
        }
        return state;
    }

    static class_1269 use(class_2338 pos) {
        // Uses the state at pos as the player, hitting its north side with the hit vector at the
        // origin.
        return world.method_8320(pos).method_55781(world, player, new class_3965(new class_243(0, 0, 0), N, pos, false));
    }

    static boolean open(class_2338 pos) {
        return world.method_8320(pos).method_11654(BigDoorBlock.OPEN);
    }

    @Test
    void bigDoorsOpenAsOneWithTheirOtherHalfAndLeaf() {
        newWorld();
        // other is two blocks up from zero, which is the piece at (0, 2, 0) of the east-facing
        // terrace.
        class_2338 zero = new class_2338(10, 64, 10), other = zero.method_10086(2);
        door("big_door_terrace", zero, E, LEFT, 0, 2, 2);
        // A darsser piece in one spot of the terrace is not part of it.
        world.method_8652(other, piece("big_door_darsser", E, LEFT, 0, 2, 0), 3);
        // Uses the piece at y 1, z 2, since clockwise of east is south. The expected result is
        // field_21466.
        assertEquals(class_1269.field_21466, use(zero.method_10086(1).method_10079(S, 2)));
        for (int i = 0; i < 9; i++) {
            // The 9 spots lie i/3 up and i%3 south. All of them open except the darsser spot.
            class_2338 pos = zero.method_10086(i / 3).method_10079(S, i % 3);
            assertEquals(!pos.equals(other), open(pos), pos.toString());
        }
        // A second use closes the terrace: exactly one open sound and one close sound play, and
        // the darsser piece never opened.
        use(zero);
        assertEquals("[minecraft:block.iron_door.open, minecraft:block.iron_door.close]", world.sounds.stream().map(s -> s.sound().method_14833()).toList().toString());
        assertFalse(open(zero.method_10079(S, 2)) || open(other));

        // The fairy tale door's other half, two blocks clockwise for a left hinge, opens only when it faces the same
        // way, has the opposite hinge and is a whole door starting there.
        Object[][] halves = {{N, RIGHT, 0, true}, {N, LEFT, 0, false}, {E, RIGHT, 0, false}, {N, RIGHT, 1, false}};
        // Each row gives the other half's facing, its hinge, whether a stray piece overwrites its
        // origin, and whether it should open.
        for (Object[] half : halves) {
            newWorld();
            // A 2 by 4 by 2 door facing north with a left hinge. The other half starts two blocks
            // east, which is clockwise of north.
            door("big_door_fairy_tale", zero, N, LEFT, 1, 3, 1);
            class_2338 otherZero = zero.method_10079(E, 2);
            door("big_door_fairy_tale", otherZero, (class_2350) half[0], (class_2750) half[1], 1, 3, 1);
            // Overwrites the other half's origin with a piece that has z = 1, so no whole door
            // starts there.
            if ((int) half[2] == 1) world.method_8652(otherZero, piece("big_door_fairy_tale", N, RIGHT, 0, 0, 1), 3);
            // Uses the far piece at (1, 3, 1) rather than the origin, so the whole door is found
            // from any of its pieces.
            use(zero.method_10079(N, 1).method_10086(3).method_10079(E, 1));
            assertTrue(open(zero) && open(zero.method_10079(N, 1).method_10086(3)));
            assertEquals(half[3], open(otherZero), List.of(half).toString());
            // Only one sound plays per use, even when both halves open.
            assertEquals(1, world.sounds.size());
        }

        // The outhouse opens only from a leaf piece: front face, below the top row, middle column.
        newWorld();
        // A 3 by 3 by 3 outhouse facing north with a left hinge.
        door("mini_lodge_outhouse_oak", zero, N, LEFT, 2, 2, 2);
        class_2338 mid = zero.method_10079(E, 1);
        // The three pieces tried are one row back, the top of the middle column, and the front
        // edge column. Each returns field_5811 and changes nothing.
        for (class_2338 notLeaf : List.of(mid.method_10079(N, 1), mid.method_10086(2), zero.method_10086(1))) assertEquals(class_1269.field_5811, use(notLeaf));
        assertTrue(world.sounds.isEmpty() && !open(zero));
        // The front face, row 1, middle column is a leaf piece, and using it opens the whole
        // outhouse, including its far corner.
        use(mid.method_10086(1));
        assertTrue(open(zero) && open(zero.method_10079(N, 2).method_10086(2).method_10079(E, 2)));

        // Outline: a closed slab or the hinge-side leaf, turned to the facing plus the door's own quarter turns.
        for (Map.Entry<String, Integer> door : Map.of("big_door_terrace", 2, "mini_lodge_outhouse_oak", 1).entrySet()) {
            // The terrace adds 2 quarter turns and the outhouse adds 1. For example, the terrace
            // at n = 1 gets 3 turns, so its open leaf (0, 0, 0, 3, 16, 16) becomes (0, 0, 13, 16,
            // 16, 16).
            for (int n = 0; n < 4; n++) {
                class_2680 s = piece(door.getKey(), FACINGS[n], LEFT, 0, 0, 0), opened = s.method_11657(BigDoorBlock.OPEN, true);
                int turns = n + door.getValue();
                assertEquals(turn(d(0, 0, 0, 16, 16, 3), turns), outline(s));
                assertEquals(turn(d(0, 0, 0, 3, 16, 16), turns), outline(opened));
                // A right hinge moves the open leaf to 13..16 instead of 0..3 before turning.
                assertEquals(turn(d(13, 0, 0, 16, 16, 16), turns), outline(opened.method_11657(BigDoorBlock.HINGE, RIGHT)));
            }
        }
    }

    @Test
    void renderLayersAfterClientStart() {
        // Every registered block is checked. big_door_darsser maps to method_23583's layer; doors,
        // big doors, lodge blocks and green_tent map to method_23581's; every other block has no
        // entry, which is null.
        ModBlocks.BLOCKS.forEach((name, block) -> assertEquals(name.equals("big_door_darsser") ? class_1921.method_23583()
                : name.matches("door_.*|big_door_.*|mini_lodge_.*|green_tent") ? class_1921.method_23581() : null,
                BlockRenderLayerMap.INSTANCE.get(block), name));
    }
}

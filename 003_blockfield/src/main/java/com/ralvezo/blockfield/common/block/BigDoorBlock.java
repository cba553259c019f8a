package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2750;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

/**
 * A big door: a {@code maxX x maxY x maxZ} block of pieces that open together.
 *
 * <p>Each piece stores its offset from the zero piece in the {@code x/y/z} properties. They start
 * at 0, and an axis whose size is 0 has no property at all.
 */
public class BigDoorBlock extends class_2248 {

    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2754<class_2750> HINGE = class_2741.field_12520;
    public static final class_2746 OPEN = class_2741.field_12537;

    private static final class_265 CLOSED_SHAPE = class_259.method_1081(0, 0, 0, 1, 1, 3.0 / 16.0);
    private static final class_265 OPEN_LEFT = class_259.method_1081(0, 0, 0, 3.0 / 16.0, 1, 1);
    private static final class_265 OPEN_RIGHT = class_259.method_1081(13.0 / 16.0, 0, 0, 1, 1, 1);

    private final class_8177 type;
    private final int maxX;
    private final int maxY;
    private final int maxZ;
    /** Clockwise quarter turns applied to the outline shape. */
    private final int collisionTurns;
    /** Whether using the door also opens the neighbouring door with the opposite hinge. */
    private final boolean doubleDoor;
    /** Whether only the leaf piece can be used to open the door. */
    private final boolean leafOnly;

    /**
     * Builds a door that is neither a double door nor leaf-only.
     */
    public BigDoorBlock(class_4970.class_2251 properties, class_8177 type, int maxX, int maxY, int maxZ, int collisionTurns) {
        this(properties, type, maxX, maxY, maxZ, collisionTurns, false, false);
    }

    public BigDoorBlock(class_4970.class_2251 properties, class_8177 type, int maxX, int maxY, int maxZ, int collisionTurns,
                        boolean doubleDoor, boolean leafOnly) {
        // Java evaluates the argument to super() before the super constructor runs. This puts the
        // bounds in size before method_9515 reads them.
        super(remember(properties, maxX, maxY, maxZ));
        this.type = type;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
        this.collisionTurns = collisionTurns;
        this.doubleDoor = doubleDoor;
        this.leafOnly = leafOnly;
        // Closed by default, with FACING and HINGE set to fixed defaults and every x/y/z offset at
        // 0.
        method_9590(method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HINGE, class_2750.field_12588)
                .method_11657(OPEN, false));
    }

    /**
     * {@link #method_9515} runs inside the super constructor, before the instance fields are set,
     * so the bounds are handed over through this static, set while the constructor arguments are
     * evaluated.
     */
    private static int[] size;

    private static class_4970.class_2251 remember(class_4970.class_2251 properties, int maxX, int maxY, int maxZ) {
        size = new int[] {maxX, maxY, maxZ};
        return properties;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HINGE, OPEN);
        // Each offset property runs from 0 to size[i] inclusive. So a size of 2 allows the values
        // 0, 1 and 2.
        String[] axes = {"x", "y", "z"};
        for (int i = 0; i < axes.length; i++) {
            // max == 0 drops the property
            if (size[i] > 0) {
                builder.method_11667(class_2758.method_11867(axes[i], 0, size[i]));
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                             class_1657 player, class_3965 hit) {
        // Using a non-leaf piece of a leaf-only door does nothing and plays no sound.
        if (leafOnly && !isLeaf(state)) {
            return class_1269.field_5811;
        }

        // Every piece takes the opposite of the clicked piece's state, so a whole door always
        // moves as one.
        boolean open = !state.method_11654(OPEN);
        class_2350 facing = state.method_11654(FACING);
        class_2338 zeroPos = zeroPos(state, pos);

        setOpen(level, zeroPos, facing, open);
        // A double door's other half, beside it with the opposite hinge, opens the same way
        if (doubleDoor) {
            class_2350 toNeighbor = state.method_11654(HINGE) == class_2750.field_12588
                    ? facing.method_10170() : facing.method_10160();
            // The other half's zero piece lies maxZ + 1 blocks to the side. For the fairy tale
            // door (maxZ = 1) that is 2 blocks away.
            class_2338 neighborZero = zeroPos.method_10079(toNeighbor, maxZ + 1);
            class_2680 neighborState = level.method_8320(neighborZero);
            // The other half must face the same way and have the opposite hinge. Its own offsets
            // must also lead back to neighborZero, so a matching block that is only partway
            // through another door opens nothing.
            if (neighborState.method_26204() instanceof BigDoorBlock
                    && neighborState.method_11654(FACING) == facing
                    && neighborState.method_11654(HINGE) != state.method_11654(HINGE)
                    && zeroPos(neighborState, neighborZero).equals(neighborZero)) {
                setOpen(level, neighborZero, neighborState.method_11654(FACING), open);
            }
        }
        // One sound for the whole door
        level.method_8396(player, pos, open ? type.comp_1292() : type.comp_1291(),
                class_3419.field_15245, 1.0F, 1.0F);
        return class_1269.method_29236(level.field_9236);
    }

    /**
     * The position of the piece whose offsets are all 0, derived from the facing and this piece's
     * own offsets.
     */
    private static class_2338 zeroPos(class_2680 state, class_2338 pos) {
        // This is the inverse of the walk in setOpen. x steps opposite the facing and z steps
        // counter-clockwise, giving the same origin from any piece.
        class_2350 facing = state.method_11654(FACING);
        return pos.method_10079(facing.method_10153(), piece(state, "x"))
                .method_10087(piece(state, "y"))
                .method_10079(facing.method_10160(), piece(state, "z"));
    }

    /**
     * An axis of size 0 has no property, so it counts as offset 0.
     */
    private static int piece(class_2680 state, String axis) {
        class_2758 property = (class_2758) state.method_26204().method_9595().method_11663(axis);
        return property == null ? 0 : state.method_11654(property);
    }

    /**
     * Covers (maxX+1)·(maxY+1)·(maxZ+1) positions. Spots holding another block are skipped, and so
     * are pieces already in the target state.
     */
    private void setOpen(class_1937 level, class_2338 zeroPos, class_2350 facing, boolean open) {
        class_2350 zFacing = facing.method_10170();
        for (int x = 0; x <= maxX; x++) {
            for (int y = 0; y <= maxY; y++) {
                for (int z = 0; z <= maxZ; z++) {
                    class_2338 piecePos = zeroPos.method_10079(facing, x).method_10086(y).method_10079(zFacing, z);
                    class_2680 pieceState = level.method_8320(piecePos);
                    if (pieceState.method_26204() == this
                            && pieceState.method_11654(OPEN) != open) {
                        level.method_8652(piecePos, pieceState.method_11657(OPEN, open), 3);
                    }
                }
            }
        }
    }

    /**
     * The leaf pieces that open the door in {@code leafOnly} mode, located from their own
     * {@code x/y/z} pieces: on the {@code x = 0} face, below the top row, in the middle column along z.
     */
    private boolean isLeaf(class_2680 state) {
        // With maxY = 2 and maxZ = 2, the leaf pieces are those at x = 0, y of 0 or 1, and z = 1.
        return piece(state, "x") == 0
                && piece(state, "y") != maxY
                && piece(state, "z") == maxZ / 2;
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        // Two turns flip the shape to the opposite facing, and four turns give the unturned shape
        // again.
        for (int i = 0; i < collisionTurns; i++) {
            facing = facing.method_10170();
        }
        if (!state.method_11654(OPEN)) {
            return ShapeRotation.rotate(CLOSED_SHAPE, facing);
        }
        boolean hingeLeft = state.method_11654(HINGE) == class_2750.field_12588;
        class_265 shape = hingeLeft ? OPEN_LEFT : OPEN_RIGHT;
        return ShapeRotation.rotate(shape, facing);
    }

}

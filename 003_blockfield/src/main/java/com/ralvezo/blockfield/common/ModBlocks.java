/*
 * Builds every Blockfield block with a matching block item under the mod's namespace and keeps
 * both in name-keyed maps for later lookup. It also records which names need the cutout or
 * translucent render layer. register() drives it: the locometal set first, then decor() for doors,
 * big doors, tent, carpet and colored wood, and finally a listener that adds all block items to
 * one item group. Every helper ends in the private register(name, block), which does both registry
 * writes and both map inserts, while the render-layer sets are filled by door, bigDoor and the
 * tent step.
 */
package com.ralvezo.blockfield.common;

import com.ralvezo.blockfield.common.block.AxisBlock;
import com.ralvezo.blockfield.common.block.BigDoorBlock;
import com.ralvezo.blockfield.common.block.CopycatHeadstockBlock;
import com.ralvezo.blockfield.common.block.DecorativeTrackBlock;
import com.ralvezo.blockfield.common.block.FacingBlock;
import com.ralvezo.blockfield.common.block.GraniteTrapdoorBlock;
import com.ralvezo.blockfield.common.block.LinkAndPinBlock;
import com.ralvezo.blockfield.common.block.SemaphoreBlock;
import com.ralvezo.blockfield.common.block.SmallBufferBlock;
import com.ralvezo.blockfield.common.block.TentBlock;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2577;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

/**
 * Registry and lookup table for every Blockfield block. Each block is registered together with its
 * block item, and the cutout / translucent sets record the blocks that need a transparent render layer.
 *
 * <p>Blocks fall into three groups:
 * <ul>
 *   <li><b>Locometal</b> decorative set (track, headstock, couplers, smokestacks, vents, plating).</li>
 *   <li><b>Doors</b>: plain doors and the multi-block {@code big_door} variants.</li>
 *   <li><b>Decor extras</b>: the green tent, a rainbow carpet, and colored wood.</li>
 * </ul>
 */
public final class ModBlocks {

    /**
     * Insertion-ordered, so iteration follows registration order; keys are the bare names, not
     * namespaced ids.
     */
    public static final Map<String, class_2248> BLOCKS = new LinkedHashMap<>();
    /**
     * Same keys as BLOCKS, filled in the same call; the item group listener iterates these values,
     * so the group lists items in registration order.
     */
    public static final Map<String, class_1792> BLOCK_ITEMS = new LinkedHashMap<>();

    /** Blocks whose textures are mostly transparent, rendered with the cutout layer. */
    public static final Set<String> CUTOUT = new LinkedHashSet<>();
    /** Blocks that need the translucent layer for smooth blended transparency. */
    public static final Set<String> TRANSLUCENT = new LinkedHashSet<>();

    private ModBlocks() {}

    /**
     * Called from BlockFieldCommon.onInitialize before items, the chest rig menu and networking
     * are set up.
     */
    public static void register() {
        // ===== Locometal set =====
        track("track_dark_oak_wide", class_3620.field_15996, class_2498.field_11547);
        // Tracks go through track() rather than deco(), so they get their own settings and a
        // per-track sound.
        track("track_create_andesite_wide", class_3620.field_16023, class_2498.field_11544);

        // These share deco() with only the color varying, so they have the same base settings.
        register("copycat_headstock", new CopycatHeadstockBlock(deco(class_3620.field_16023)));
        register("semaphore", new SemaphoreBlock(deco(class_3620.field_16005)));
        register("link_and_pin", new LinkAndPinBlock(deco(class_3620.field_16005)));
        register("small_buffer", new SmallBufferBlock(deco(class_3620.field_16005)));
        register("dripstone_locometal_pillar", new AxisBlock(deco(class_3620.field_16023)));
        register("iron_wrapped_locometal_smokebox", new FacingBlock(deco(class_3620.field_16005)));
        register("tuff_locometal_smokebox", new FacingBlock(deco(class_3620.field_16023)));
        register("smokestack_diesel", new FacingBlock(deco(class_3620.field_16005)));
        register("granite_locometal_trapdoor", new GraniteTrapdoorBlock(deco(class_3620.field_16023)));
        register("dripstone_locometal_vent", new class_2248(deco(class_3620.field_16023)));
        register("flat_riveted_locometal", new class_2248(deco(class_3620.field_16005)));
        register("white_slashed_locometal", new class_2248(deco(class_3620.field_16022)));
        register("cyan_plated_locometal", new class_2248(deco(class_3620.field_16026)));

        // The item group listener below reads BLOCK_ITEMS only when the event fires, so everything
        // decor() registers is included as well.
        decor();

        // Every block item is added to this item group.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195)
                .register(entries -> BLOCK_ITEMS.values().forEach(entries::method_45421));
    }

    /** The doors, tent and decor extras. */
    private static void decor() {
        // Plain doors, each with its block set type.
        door("door_acacia_cassette", class_8177.field_42826);
        // Doors that share a block set type also share its sound group, which door() takes from
        // the type.
        door("door_birch_rustic", class_8177.field_42825);
        door("door_birch_blank", class_8177.field_42825);
        door("door_birch_frosted", class_8177.field_42825);
        door("door_birch_shoji", class_8177.field_42825);
        door("door_spruce_cassette", class_8177.field_42824);
        door("door_dark_oak_cassette", class_8177.field_42829);
        door("door_dark_oak_glass", class_8177.field_42829);
        door("door_dark_oak_blank", class_8177.field_42829);
        door("door_dark_oak_shoji", class_8177.field_42829);
        door("door_dark_oak_frosted", class_8177.field_42829);
        door("door_dark_oak_rustic", class_8177.field_42829);
        door("door_jungle_glass", class_8177.field_42828);
        door("door_warped_blank", class_8177.field_42831);
        door("door_iron_rusted", class_8177.field_47100);
        door("door_iron_glass", class_8177.field_47100);
        door("door_iron_safe", class_8177.field_47100);
        door("door_iron_laboratory", class_8177.field_47100);
        door("door_copper_corrugated", class_8177.field_47100);

        // Big doors: block set type, size along x/y/z, collision quarter turns, double door, leaf only.
        bigDoor("big_door_terrace", class_8177.field_42819, 0, 2, 2, 2, false, false);
        // Darsser: x size 0 removes the x property, and y and z each run 0..2, so the door spans 1
        // x 3 x 3 pieces with two quarter turns on the outline.
        bigDoor("big_door_darsser", class_8177.field_42823, 0, 2, 2, 2, false, false);
        // Fairy tale: 2 x 4 x 2 pieces; doubleDoor makes using it also open a matching neighbour
        // with the opposite hinge, maxZ + 1 = 2 blocks to the side.
        bigDoor("big_door_fairy_tale", class_8177.field_42823, 1, 3, 1, 2, true, false);
        // leafOnly: only pieces with x 0, y below 2 and z equal to 2 / 2 = 1 respond to use, which
        // is 2 of the 27 pieces.
        bigDoor("mini_lodge_outhouse_oak", class_8177.field_42823, 2, 2, 2, 1, false, true);

        // Darsser uses the translucent layer instead of cutout.
        CUTOUT.remove("big_door_darsser");
        TRANSLUCENT.add("big_door_darsser");

        // The tent goes through register() directly, so unlike the doors it has to add itself to
        // CUTOUT.
        register("green_tent", new TentBlock(deco(class_3620.field_15995).method_9626(class_2498.field_11543)));
        CUTOUT.add("green_tent");
        // Not added to either render-layer set.
        register("rainbow_carpet", new class_2577(
                deco(class_3620.field_15998).method_9626(class_2498.field_11543).method_9632(0.1F)));
        // Both colored wood blocks reuse AxisBlock, the class of the locometal pillar, with deco
        // settings plus a sound override.
        register("planks_colored_white", new AxisBlock(deco(class_3620.field_16022).method_9626(class_2498.field_11547)));
        register("wood_colored_white", new AxisBlock(deco(class_3620.field_16022).method_9626(class_2498.field_11547)));
    }

    /**
     * Every plain door takes its sound group from its block set type, is added to CUTOUT, and
     * shares one map color with all other doors.
     */
    private static void door(String name, class_8177 wood) {
        register(name, new class_2323(
                wood, deco(class_3620.field_15996).method_9626(wood.comp_1290())));
        CUTOUT.add(name);
    }

    /**
     * Sizes are the highest offset per axis, so a value n gives n + 1 pieces along it and 0
     * removes that axis's property.
     */
    private static void bigDoor(String name, class_8177 wood, int x, int y, int z,
                                int collisionTurns, boolean doubleDoor, boolean leafOnly) {
        register(name, new BigDoorBlock(deco(class_3620.field_15996).method_9626(class_2498.field_11547),
                wood, x, y, z, collisionTurns, doubleDoor, leafOnly));
        CUTOUT.add(name);
    }

    /**
     * Shared base settings; callers may chain further setters onto the returned object before the
     * block is built.
     */
    private static class_4970.class_2251 deco(class_3620 color) {
        return class_4970.class_2251.method_9637().method_31710(color).method_9632(1.5F).method_22488();
    }

    /**
     * Tracks build their settings from scratch, with 0.8 in place of deco's 1.5 and one extra
     * setter call.
     */
    private static void track(String name, class_3620 color, class_2498 sound) {
        register(name, new DecorativeTrackBlock(class_4970.class_2251.method_9637()
                .method_31710(color).method_9626(sound)
                .method_9634()
                .method_9632(0.8F).method_22488()));
    }

    /**
     * Every block passes through here: the same id is used for block and item, so the two
     * registries stay in step, and a repeated name would overwrite the earlier map entry.
     */
    private static void register(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655(BlockFieldCommon.MOD_ID, name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // Block item with default item settings, created here so each block gets one.
        class_1747 item = new class_1747(block, new class_1792.class_1793());
        class_2378.method_10230(class_7923.field_41178, id, item);
        BLOCKS.put(name, block);
        BLOCK_ITEMS.put(name, item);
    }
}

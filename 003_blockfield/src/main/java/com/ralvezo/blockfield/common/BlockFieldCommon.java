/*
 * Runs the mod's common setup once at startup: blocks, then items, then the chest rig menu, then
 * networking, and logs when all four are done.
 */
package com.ralvezo.blockfield.common;

import com.ralvezo.blockfield.common.item.ChestRigMenu;
import com.ralvezo.blockfield.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BlockFieldCommon implements ModInitializer {

    /**
     * Namespace for every block and item identifier built in ModBlocks and ModItems.
     */
    public static final String MOD_ID = "blockfield";
    public static final Logger LOGGER = LogManager.getLogger("BlockField");

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModItems.register();
        ChestRigMenu.registerMenu();
        NetworkHandler.register();
        LOGGER.info("Blockfield Common Setup Complete.");
    }
}

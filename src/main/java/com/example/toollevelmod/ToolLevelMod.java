/*
 * Mod entry class registered under MODID, which ToolHUDOverlay's event subscriber also names;
 * construction only prints a load message.
 */
package com.example.toollevelmod;

import net.minecraftforge.fml.common.Mod;

@Mod(ToolLevelMod.MODID)
public class ToolLevelMod {

    public static final String MODID = "toollevelmod";

    public ToolLevelMod() {
        System.out.println("ToolLevelMod has been loaded!");
    }


}

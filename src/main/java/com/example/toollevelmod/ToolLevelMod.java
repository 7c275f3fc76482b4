package com.example.toollevelmod;

import net.minecraftforge.fml.common.Mod;

/**
 * The annotation value must equal the literal modid in ToolHUDOverlay's subscriber annotation.
 */
@Mod(ToolLevelMod.MODID)
public class ToolLevelMod {

    public static final String MODID = "toollevelmod";

    public ToolLevelMod() {
        System.out.println("ToolLevelMod has been loaded!");
    }


}

/*
 * Declares an empty class with no fields or methods.
 */
package com.example.toollevelmod.render;

public class ToolLevelItemRenderer {}

/*
 * Declares an empty class with no fields or methods.
 */
package com.example.toollevelmod.capabilities;

public class ToolLevelCapability {}

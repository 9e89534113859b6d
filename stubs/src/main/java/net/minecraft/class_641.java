package net.minecraft;

import java.util.ArrayList;

/**
 * Stand-in for Minecraft's ServerList: the saved servers, kept for the session.
 */
public class class_641 extends ArrayList<class_642> {
}

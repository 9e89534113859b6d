package org.telvilia.dynamicviewmodel;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.ClientModInitializer;

import org.telvilia.dynamicviewmodel.util.Configuration;
import org.telvilia.dynamicviewmodel.util.Variables;
import org.slf4j.Logger;

public class DynamicViewModelClient implements ClientModInitializer {
	public static final String MODID = "org/telvilia/dynamicviewmodel";

	// This logger is used to write text to the console and the log file.
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Single shared instance, created when this class loads, so it exists before
	 * onInitializeClient runs.
	 */
	public static Configuration configuration = new Configuration();

	@Override
	public void onInitializeClient() {
        // Runs once at client start, before any settings screen reads the stored entries.
        Variables.load();
	}
}

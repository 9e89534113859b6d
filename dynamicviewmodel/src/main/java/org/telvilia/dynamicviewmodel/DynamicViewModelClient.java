package org.telvilia.dynamicviewmodel;

import com.mojang.logging.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_642;

import org.bstats.MetricsBase;
import org.bstats.charts.SimplePie;
import org.bstats.json.JsonObjectBuilder;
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
	 * Shared static instance. PresetGui calls resetFile on this same object after it swaps the
	 * config file.
	 */
	public static Configuration configuration = new Configuration();

	@Override
	public void onInitializeClient() {
		// Runs once at client start, before any settings screen reads the stored entries.
		Variables.load();

		// This has to be set before MetricsBase is constructed, because the bStats constructor
		// runs its relocation check when this property is not "false".
		System.setProperty("bstats.relocatecheck", "false");
		// Arguments follow the MetricsBase constructor order: platform, client id, service id,
		// enabled, platform and service data, task starter, enabled check, error and info loggers,
		// then the log-errors, log-sent-data and log-response flags.
		MetricsBase metrics = new MetricsBase(
		    "bukkit",
		    configuration.getClientId(),
		    27857,
		    true, // enables metrics
		    appendPlatformData(), // the written platform data
		    appendServiceData(),  // the written service data
		    submitDataTask -> new Thread(submitDataTask).start(), // this is how the submitTask is started, here we use a new thread
		    () -> true, // whether the service is enabled
		    ((message, error) -> System.err.println("[bStats] Error: " + message)), // error logger
			(message) -> System.out.println("[bStats] Info: " + message), // info logger
			true,
			true,
			true
		);

		// The chart value is fixed text. It is separate from the modVersion strings used
		// elsewhere.
		metrics.addCustomChart(new SimplePie("mod_version", () -> "1.0.0"));

		// submitData is private, so it is invoked through reflection to send data right away
		Method method = null;
		// Every failure is rethrown unchecked. A missing or throwing submitData therefore aborts
		// client initialisation.
		try {
			method = MetricsBase.class.getDeclaredMethod("submitData");
			method.setAccessible(true);
			method.invoke(metrics);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

		// Runs on every server join. Exceptions are logged, so a failed record never interrupts
		// joining.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			try {
				class_310 mc = class_310.method_1551();
				if (mc != null && mc.method_1558() != null) {
					class_642 info = mc.method_1558();
					// method_1558 is read a second time here, so its result and field are checked
					// again before use.
					if (info != null && info.field_3761 != null) {
						configuration.addConnectedServer(info.field_3761);
					}
				}
			} catch (Exception e) {
				LOGGER.error("Failed to record connected server", e);
			}
		});

	}

	/**
	 * The fields are read each time bStats asks for platform data. The Fabric version falls back
	 * to "unknown" when no fabricloader container is found.
	 */
	private Consumer<JsonObjectBuilder> appendPlatformData() {
		return builder -> {
			builder.appendField("osName", System.getProperty("os.name"));    // e.g., Windows 11
			builder.appendField("osArch", System.getProperty("os.arch"));    // e.g., amd64
			builder.appendField("javaVersion", System.getProperty("java.version"));
			builder.appendField("fabricVersion", FabricLoader.getInstance()
					.getModContainer("fabricloader")
					.map(container -> container.getMetadata().getVersion().getFriendlyString())
					.orElse("unknown"));
		};
	}

	/**
	 * Fixed service data. This modVersion differs from the "1.0.0" used for the chart.
	 */
	private Consumer<JsonObjectBuilder> appendServiceData() {
		return builder -> {
			builder.appendField("modName", "dynamicviewmodel");
			builder.appendField("modVersion", "1.21.8");
		};
	}
}

/*
 * Stand-in for the triple-store access library's connection manager, which can't be had.
 * It reads a properties file where NAME.data names the TriG file that the store of connection
 * NAME loads when it is empty, and NAME.dir, if given, the folder where that store persists.
 */
package dfki.km.medico.common.tsa;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TripleStoreConnectionManager {

	private static TripleStoreConnectionManager instance = null;

	private final Map<String, TripleStoreConnection> connections = new HashMap<String, TripleStoreConnection>();

	private TripleStoreConnectionManager(String configPath) throws Exception {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(configPath)) {
			properties.load(in);
		}
		for (String key : properties.stringPropertyNames()) {
			if (key.endsWith(".data")) {
				String name = key.substring(0, key.length() - ".data".length());
				connections.put(name, new TripleStoreConnection(properties.getProperty(key),
						properties.getProperty(name + ".dir")));
			}
		}
	}

	/**
	 * Opens the connections that the file names and keeps this manager as the one instance.
	 */
	public static synchronized TripleStoreConnectionManager getInstance(String configPath) {
		try {
			instance = new TripleStoreConnectionManager(configPath);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot open the triple stores of " + configPath, e);
		}
		return instance;
	}

	public static synchronized TripleStoreConnectionManager getInstance() {
		return instance;
	}

	/**
	 * @return the connection of that name, or null when the file doesn't name it
	 */
	public TripleStoreConnection getConnectionByName(String name) {
		return connections.get(name);
	}
}

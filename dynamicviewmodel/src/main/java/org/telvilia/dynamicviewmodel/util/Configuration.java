/*
 * Persists view-model vectors, a list of server addresses and a client id in one YAML file,
 * dynamicviewmodel/config.yml, resolved against the working directory. The file's root map holds
 * vectors (name to six x/y/z maps), connectedServers (a list) and clientId. Each load method
 * parses the whole file on its own. Each public save method first reads the two parts it does not
 * change, then rewrites the entire file through saveAll. Most failures are logged rather than
 * thrown, and the loads fall back to defaults.
 */
package org.telvilia.dynamicviewmodel.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.yaml.snakeyaml.Yaml;

public class Configuration {
    private static final Logger LOGGER = LoggerFactory.getLogger(Configuration.class);
    private File file;

    public Configuration() {
        // resetFile must run first so that the file field is set before the existence check.
        this.resetFile();
        // Ensure config file exists
        try {
            if (!this.file.exists()) {
                // Even if createNewFile reports false, the default map is still written, because
                // saveMap opens its own writer.
                boolean created = this.file.createNewFile();
                if (!created) {
                    LOGGER.warn("Configuration file did not exist and could not be created: {}", this.file.getAbsolutePath());
                }
                // write a default map with a 'normal' entry
                Map<String, VectorData> defaultMap = new HashMap<>();
                defaultMap.put("normal", new VectorData());
                // On a fresh file, saveMap's loadClientId finds no id, so it generates a UUID and
                // writes it through saveClientId. saveMap then rewrites the file with that same id
                // and the normal entry.
                this.saveMap(defaultMap);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to initialize configuration file", e);
        }
    }

    public void resetFile() {
        try {
            File dir = new File("dynamicviewmodel");
            if (!dir.exists()) {
                boolean made = dir.mkdirs();
                if (!made) {
                    LOGGER.warn("Could not create configuration directory: {}", dir.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to reset configuration directory", e);
        }
        // The path is assigned even if the directory could not be created; later reads and writes
        // then fail inside their own try blocks and are logged.
        this.file = new File("dynamicviewmodel", "config.yml");
    }

    public void saveMap(Map<String, VectorData> map) {
        // Keep connectedServers and clientId if saving map directly
        Set<String> connected = loadConnectedServers();
        String clientId = loadClientId();
        saveAll(map, connected, clientId);
    }

    private void saveAll(Map<String, VectorData> map, Set<String> connectedServers, String clientId) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(this.file))) {
            Yaml yaml = new Yaml();
            Map<String, Object> vectorsOut = new HashMap<>();
            for (Map.Entry<String, VectorData> e : map.entrySet()) {
                VectorData vd = e.getValue();
                Map<String, Object> vdMap = new HashMap<>();
                vdMap.put("firstPersonLeftRotation", vecToMap(vd.firstPersonLeftRotation));
                vdMap.put("firstPersonLeftTranslation", vecToMap(vd.firstPersonLeftTranslation));
                vdMap.put("firstPersonLeftScale", vecToMap(vd.firstPersonLeftScale));
                vdMap.put("firstPersonRightRotation", vecToMap(vd.firstPersonRightRotation));
                vdMap.put("firstPersonRightTranslation", vecToMap(vd.firstPersonRightTranslation));
                vdMap.put("firstPersonRightScale", vecToMap(vd.firstPersonRightScale));
                vectorsOut.put(e.getKey(), vdMap);
            }

            Map<String, Object> root = new HashMap<>();
            root.put("vectors", vectorsOut);
            List<String> list = new ArrayList<>();
            // A null set is written as an empty list, and any other set is written as a list in
            // its iteration order.
            if (connectedServers != null) list.addAll(connectedServers);
            root.put("connectedServers", list);
            // A null clientId is dumped as a YAML null, which loadClientId treats as missing and
            // replaces with a new UUID.
            root.put("clientId", clientId);

            yaml.dump(root, writer);
        } catch (Exception ex) {
            LOGGER.error("Failed to save configuration to YAML", ex);
        }
    }

    @SuppressWarnings("unchecked")
    public Map<String, VectorData> loadMap() {
        Map<String, VectorData> result = new HashMap<>();
        Yaml yaml = new Yaml();
        try (FileInputStream fis = new FileInputStream(this.file)) {
            Object obj = yaml.load(fis);
            if (obj instanceof Map<?, ?> root) {
                // When the root has no vectors key, the whole root is read as the vector map, so
                // in that layout every top-level key becomes an entry.
                Object vectorsObj = root.containsKey("vectors") ? root.get("vectors") : root; // support both layouts
                if (vectorsObj instanceof Map<?, ?> vectorsMap) {
                    for (Map.Entry<?, ?> entry : vectorsMap.entrySet()) {
                        String key = String.valueOf(entry.getKey());
                        Object val = entry.getValue();
                        VectorData vd = new VectorData();
                        // A value that is not a map keeps the freshly constructed VectorData, and
                        // any field missing inside a map becomes mapToVec's default vector.
                        if (val instanceof Map<?, ?> vm) {
                            vd.firstPersonLeftRotation = mapToVec(vm.get("firstPersonLeftRotation"));
                            vd.firstPersonLeftTranslation = mapToVec(vm.get("firstPersonLeftTranslation"));
                            vd.firstPersonLeftScale = mapToVec(vm.get("firstPersonLeftScale"));
                            vd.firstPersonRightRotation = mapToVec(vm.get("firstPersonRightRotation"));
                            vd.firstPersonRightTranslation = mapToVec(vm.get("firstPersonRightTranslation"));
                            vd.firstPersonRightScale = mapToVec(vm.get("firstPersonRightScale"));
                        }
                        result.put(key, vd);
                    }
                }
            }
        } catch (Exception ex) {
            LOGGER.warn("Failed to load YAML configuration, will use defaults", ex);
        }

        // ensure normal exists
        if (!result.containsKey("normal")) {
            result.put("normal", new VectorData());
        }
        return result;
    }

    public Set<String> loadConnectedServers() {
        Set<String> result = new HashSet<>();
        Yaml yaml = new Yaml();
        try (FileInputStream fis = new FileInputStream(this.file)) {
            Object obj = yaml.load(fis);
            if (obj instanceof Map<?, ?> root) {
                Object listObj = root.get("connectedServers");
                if (listObj instanceof List<?>) {
                    for (Object o : (List<?>) listObj) {
                        // Null items are dropped and the rest are kept as their string form, so a
                        // number 5 becomes "5".
                        if (o != null) result.add(String.valueOf(o));
                    }
                }
            }
        } catch (Exception ex) {
            LOGGER.debug("No connected servers persisted or failed to read them", ex);
        }
        return result;
    }

    public String loadClientId() {
        Yaml yaml = new Yaml();
        try (FileInputStream fis = new FileInputStream(this.file)) {
            Object obj = yaml.load(fis);
            if (obj instanceof Map<?, ?> root) {
                Object cidObj = root.get("clientId");
                // Any non-null value is returned as a string, so a numeric id reads back as its
                // decimal text.
                if (cidObj != null) return String.valueOf(cidObj);
            }
        } catch (Exception ex) {
            LOGGER.debug("No client ID persisted or failed to read it", ex);
        }

        // Each call that finds no stored id writes a new UUID. That write goes through
        // saveClientId, which calls loadMap and loadConnectedServers but not this method, so it
        // does not recurse.
        UUID uuid = UUID.randomUUID();
        this.saveClientId(uuid.toString());

        return uuid.toString();
    }

    public void saveClientId(String s) {
        Map<String, VectorData> vectors = loadMap();
        Set<String> servers = loadConnectedServers();
        saveAll(vectors, servers, s);
    }

    public void saveConnectedServers(Set<String> connectedServers) {
        Map<String, VectorData> vectors = loadMap();
        // loadClientId may itself write the file when no id is stored, before saveAll writes it
        // again with the same id.
        String clientId = loadClientId();
        saveAll(vectors, connectedServers, clientId);
    }

    public void addConnectedServer(String address) {
        try {
            if (address == null) return;
            Set<String> connected = loadConnectedServers();
            boolean added = connected.add(address);
            // A null address, or one already stored, returns without touching the file; otherwise
            // the whole file is rewritten with the enlarged set.
            if (!added) return;
            saveConnectedServers(connected); // rewrite
        } catch (Exception ex) {
            LOGGER.error("Failed to persist connected server", ex);
        }
    }

    private Map<String, Object> vecToMap(Vector3f v) {
        Map<String, Object> m = new HashMap<>();
        m.put("x", v.x);
        m.put("y", v.y);
        m.put("z", v.z);
        return m;
    }

    private Vector3f mapToVec(Object obj) {
        // Anything that is not a map, including null for a missing key, yields a new Vector3f with
        // its default components.
        if (obj instanceof Map<?, ?> vm) {
            float x = toFloat(vm.get("x"));
            float y = toFloat(vm.get("y"));
            float z = toFloat(vm.get("z"));
            return new Vector3f(x, y, z);
        }
        return new Vector3f();
    }

    private float toFloat(Object o) {
        if (o == null)
            return 0f;
        // Numbers convert directly and other values are parsed from their text: "1.5" gives 1.5f,
        // while "abc" or null gives 0f.
        if (o instanceof Number) return ((Number) o).floatValue();
        try {
            return Float.parseFloat(String.valueOf(o));
        } catch (Exception ex) {
            return 0f;
        }
    }

    public String get(String key) {
        Map<String, VectorData> map = this.loadMap();
        VectorData vd = map.get(key);
        // Returns null for an unknown key; because loadMap always adds normal, get("normal") is
        // never null.
        return vd == null ? null : vd.toString();
    }

    public String getClientId() {
        return this.loadClientId();
    }

    /**
     * Returns the file's raw text lines without parsing them, or an empty list if the file cannot
     * be read.
     */
    public List<String> getLines() {
        try {
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new FileReader(this.file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            return lines;
        } catch (Exception e) {
            LOGGER.warn("Failed to read configuration lines", e);
            return new ArrayList<>();
        }
    }
}

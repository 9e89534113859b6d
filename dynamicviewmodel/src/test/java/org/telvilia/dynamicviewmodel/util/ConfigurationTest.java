/*
 * Tests Configuration against the relative file dynamicviewmodel/config.yml in the working
 * directory, which is deleted before each test so that every test starts without a file. One test
 * round-trips vectors, connected servers and the client id through a second instance; the other
 * loads a hand-written file with bad values.
 */
package org.telvilia.dynamicviewmodel.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigurationTest {
    /**
     * This path is relative to the JVM's working directory, not a temporary folder.
     */
    private static final File FILE = new File("dynamicviewmodel/config.yml");

    @BeforeEach
    void noFile() {
        FILE.delete();
    }

    @Test
    void saveThenLoadKeepsVectorsServersAndClientId() {
        Configuration configuration = new Configuration();
        String clientId = configuration.getClientId();
        VectorData shield = new VectorData();
        shield.firstPersonLeftRotation = new Vector3f(1, 2, 3);
        shield.firstPersonRightScale = new Vector3f(-4, 0.5f, 0);
        configuration.saveMap(Map.of("normal", new VectorData(), "SHIELD_LEFT", shield));
        configuration.addConnectedServer("mc.example.org");

        // A fresh instance must read the file, so the values prove they survived a reload and were
        // not just held in memory.
        Configuration reloaded = new Configuration();
        VectorData loaded = reloaded.loadMap().get("SHIELD_LEFT");
        assertEquals(2, loaded.firstPersonLeftRotation.y);
        assertEquals(-4, loaded.firstPersonRightScale.x);
        assertEquals(0.5f, loaded.firstPersonRightScale.y);
        assertEquals(Set.of("mc.example.org"), reloaded.loadConnectedServers());
        assertEquals(clientId, reloaded.getClientId());
    }

    @Test
    void malformedVectorValueLoadsAsZero() throws IOException {
        FILE.getParentFile().mkdirs();
        // x is not a number, y is a quoted string, and z is a plain integer.
        Files.writeString(FILE.toPath(), "vectors:\n  normal:\n    firstPersonRightRotation: {x: abc, y: '1.5', z: 2}\n");

        Vector3f rotation = new Configuration().loadMap().get("normal").firstPersonRightRotation;

        // The unparsable x loads as 0 rather than failing the load, while the quoted "1.5" is
        // still parsed.
        assertEquals(0, rotation.x);
        assertEquals(1.5f, rotation.y);
        assertEquals(2, rotation.z);
    }
}

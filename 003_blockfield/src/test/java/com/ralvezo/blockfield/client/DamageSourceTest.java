/*
 * Builds a damage event from a shooter and a shell that are added to the joined client world, then
 * resolves it into a damage source. With a source position, the result is a PositionedDamageSource
 * that reports that position. Without one, the result is an ordinary source that reports the
 * shell's position.
 */
package com.ralvezo.blockfield.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.network.PositionedDamageSource;

import java.util.Optional;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** A damage event with a source position gives a PositionedDamageSource (DamageEventPacketMixin). */
class DamageSourceTest {
    @Test
    void sourcePositionKeepsBothEntities() {
        class_638 world = TestClient.join().field_1687;
        class_1297 shooter = new class_1297(world) {};
        class_1297 shell = new class_1297(world) {};
        shell.method_5814(1, 2, 3);
        world.method_8649(shooter);
        world.method_8649(shell);
        class_6880<class_8110> explosion = new class_6880<>() {};
        class_243 blast = new class_243(10, 64, -5);

        class_1282 source = new class_8143(7, explosion, shooter.method_5628(), shell.method_5628(), Optional.of(blast)).method_49071(world);
        assertInstanceOf(PositionedDamageSource.class, source);
        // The three getters are compared as one list so that a failure shows them all: the
        // position, then the shell, then the shooter.
        assertEquals(java.util.List.of(blast, shell, shooter), java.util.List.of(source.method_5510(), source.method_5526(), source.method_5529()));

        source = new class_8143(7, explosion, shooter.method_5628(), shell.method_5628(), Optional.empty()).method_49071(world);
        assertFalse(source instanceof PositionedDamageSource);
        assertEquals(java.util.List.of(shell.method_19538(), shell, shooter), java.util.List.of(source.method_5510(), source.method_5526(), source.method_5529()));
    }
}

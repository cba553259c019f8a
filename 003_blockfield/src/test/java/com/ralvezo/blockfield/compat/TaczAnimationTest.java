package com.ralvezo.blockfield.compat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alrex.parcool.api.Stamina;
import com.ralvezo.blockfield.TestClient;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.client.animation.AnimationController;
import com.tacz.guns.api.client.animation.ObjectAnimation;
import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;
import com.tacz.guns.client.model.functional.MuzzleFlashRender;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.client.resource.pojo.display.gun.MuzzleFlash;
import com.tacz.guns.compat.playeranimator.animation.AnimationManager;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.class_1268;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_811;
import org.junit.jupiter.api.Test;

/** Aiming stops inspect animations, the first-person muzzle flash follows the muzzle and is flushed, an exhausted player's reload pose and held gun's reload play at 2/3 speed. */
class TaczAnimationTest {
    private static final class_2960 GUN = class_2960.method_60655("tacz", "ak47");
    private static final class_2960 PLAYER_ANIMATION = class_2960.method_60655("tacz", "rifle_default");

    /** A player pose counting the ticks it is played. */
    private static final class Pose implements IAnimation {
        int ticks;
        @Override public boolean isActive() { return true; }
        @Override public void tick() { ticks++; }
    }

    @Test
    void aimInspectMuzzleFlashAndExhaustedReload() throws InterruptedException {
        class_310 mc = TestClient.join();
        class_746 player = mc.field_1724;
        GunDisplayInstance display = new GunDisplayInstance(List.of(new ObjectAnimation("inspect", 60),
                new ObjectAnimation("inspect_empty", 60), new ObjectAnimation("idle", 60), new ObjectAnimation("reload_tactical", 30)));
        TimelessAPI.registerGun(GUN, new CommonGunIndex(new GunData(class_2960.method_60655("tacz", "762x39"), 30, null, 3f)), display);
        player.method_6122(class_1268.field_5808, TestClient.gun(GUN));

        // Aim: the inspect animations on any track go, others stay; releasing aim removes none.
        AnimationController controller = display.getAnimationStateMachine().getAnimationController();
        controller.runAnimation(0, "inspect");
        controller.runAnimation(1, "idle");
        controller.runAnimation(2, "inspect_empty");
        IClientPlayerGunOperator operator = IClientPlayerGunOperator.fromLocalPlayer(player);
        operator.aim(true);
        assertArrayEquals(new int[]{1}, controller.getUpdatingTrackArray());
        controller.runAnimation(0, "inspect");
        operator.aim(false);
        assertArrayEquals(new int[]{0, 1}, controller.getUpdatingTrackArray());

        // Muzzle flash: the gun model renders it twice after a shot while the muzzle moves.
        class_2960 texture = class_2960.method_60655("tacz", "textures/flash/common.png");
        class_1921 layer = class_1921.method_25448(texture);
        class_4597.class_4598 buffers = mc.method_22940().method_23000();
        MuzzleFlashRender flash = new MuzzleFlashRender(new MuzzleFlash(texture, 1f));
        shootAndMove(flash, class_811.field_4315);
        // Third person: the pose caught on the first frame stays and the flash waits in the buffers.
        assertEquals(0f, shootAndMove(flash, class_811.field_4320));
        assertEquals(List.of(layer), buffers.pendingBatches().stream().map(b -> b.layer).toList());
        buffers.method_22993();
        int drawn = buffers.drawnBatches().size();
        // First person: the flash follows the muzzle on every frame and is drawn right away.
        assertEquals(2f, shootAndMove(flash, class_811.field_4322));
        assertEquals(List.of(), buffers.pendingBatches().stream().filter(b -> !b.vertices.isEmpty()).toList());
        assertEquals(layer, buffers.drawnBatches().get(buffers.drawnBatches().size() - 1).layer);
        assertEquals(drawn + 2, buffers.drawnBatches().size());
        // With an Iris shader pack in use it still follows, but is left to be drawn later.
        FabricLoaderImpl.setModLoaded("iris", true);
        IrisApi.getInstance().setShaderPackInUse(true);
        assertEquals(2f, shootAndMove(flash, class_811.field_4321));
        assertEquals(List.of(layer), buffers.pendingBatches().stream().map(b -> b.layer).toList());

        // Reload poses: an exhausted player's reload plays at 2/3 speed; other poses and rested players at full.
        assertEquals(List.of(20, 30, 30), List.of(playPose(player, display, "reload_tactical", true),
                playPose(player, display, "draw", true), playPose(player, display, "reload_tactical", false)));

        // Gun reload: an exhausted player's held gun reloads at 2/3 of the time passed; its idle,
        // another gun's reload and a rested player's reload at full speed.
        AnimationController other = new GunDisplayInstance(List.of(new ObjectAnimation("reload_tactical", 30)))
                .getAnimationStateMachine().getAnimationController();
        Stamina.get(player).consume(2000);
        assertSpeeds(2 / 3.0, controller, other);
        Stamina.get(player).recover(2000);
        assertSpeeds(1.0, controller, other);
    }

    /** Runs idle and reload on the held gun and reload on another; checks their progress after 300 ms against idle's. */
    private static void assertSpeeds(double ownReload, AnimationController own, AnimationController other) throws InterruptedException {
        own.runAnimation(1, "idle");
        own.runAnimation(3, "reload_tactical");
        other.runAnimation(0, "reload_tactical");
        Thread.sleep(300);
        own.update();
        other.update();
        double idle = own.getAnimation(1).getProgressNs();
        assertEquals(ownReload, own.getAnimation(3).getProgressNs() / idle, 0.05);
        assertEquals(1.0, other.getAnimation(0).getProgressNs() / idle, 0.05);
    }

    /** Shoots, renders the flash at muzzle x 0 then x 2; returns the x it was drawn at last. */
    private static float shootAndMove(MuzzleFlashRender flash, class_811 context) {
        class_4587 pose = new class_4587();
        MuzzleFlashRender.onShoot();
        flash.render(pose, null, context, 0xF000F0, 0);
        pose.method_46416(2, 0, 0);
        flash.render(pose, null, context, 0xF000F0, 0);
        return MuzzleFlashRender.getMuzzlePose().m30();
    }

    /** Plays a pose once, as TacZ does when a gun animation starts; returns the ticks it got in 30 ticks. */
    private static int playPose(class_746 player, GunDisplayInstance display, String name, boolean exhausted) {
        Stamina stamina = Stamina.get(player);
        if (exhausted) stamina.consume(stamina.getMax()); else stamina.recover(stamina.getMax());
        List<Pose> made = new ArrayList<>();
        AnimationManager.registerAnimation(PLAYER_ANIMATION, name, () -> {
            Pose pose = new Pose();
            made.add(pose);
            return pose;
        });
        AnimationManager.playOnceAnimation(player, display, PLAYER_ANIMATION, name);
        ModifierLayer<IAnimation> layer = AnimationManager.getAnimationLayer(player);
        for (int i = 0; i < 30; i++) layer.tick();
        return made.get(0).ticks;
    }
}

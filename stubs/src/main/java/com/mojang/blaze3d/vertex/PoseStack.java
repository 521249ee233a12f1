// Stand-in for Minecraft 1.20.1: the transform stack a hand is drawn with, as a JOML matrix.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Pose pose = new Pose(new Matrix4f());

    public void m_252781_(Quaternionf rotation) {
        pose.pose.rotate(rotation);
    }

    public void m_252880_(float x, float y, float z) {
        pose.pose.translate(x, y, z);
    }

    public Pose m_85850_() {
        return pose;
    }

    public record Pose(Matrix4f pose) {
        public Matrix4f m_252922_() {
            return pose;
        }
    }
}

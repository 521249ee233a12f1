/*
 * Defines a harmful mob effect with a fixed colour argument, whose m_6584_ override returns true
 * for every duration and amplifier.
 */
package zenberex.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class IncapacitatedMobEffect extends MobEffect {
	public IncapacitatedMobEffect() {
		super(MobEffectCategory.HARMFUL, -3355444);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}

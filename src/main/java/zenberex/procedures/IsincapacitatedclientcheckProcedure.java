/*
 * Returns true only for a non-null LivingEntity for which m_21023_ passes with the INCAPACITATED
 * effect; any other input gives false.
 */
package zenberex.procedures;

import zenberex.init.ZenbeRexModMobEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class IsincapacitatedclientcheckProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(ZenbeRexModMobEffects.INCAPACITATED.get());
	}
}

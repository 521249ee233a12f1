/*
 * Builds one line of space-separated key=value pairs from a command's arguments, starting with the
 * chosen item's registry id, and passes it to Itempropreties.updateConfigFile.
 */
package zenberex.procedures;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;

import zenberex.Itempropreties;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraftforge.registries.ForgeRegistries;

public class ItempropretiesapplierProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		// The argument names must match those the command declares, or the getters throw. Doubles
		// print with a decimal point, so the line reads like "item=minecraft:iron_sword
		// canparry=true itemknockback=1.0 itemparrydamage=4.0 ...", with the pairs in the fixed
		// order below.
		Itempropreties.updateConfigFile("item=" + ForgeRegistries.ITEMS.getKey(ItemArgument.m_120963_(arguments, "affecteditem").m_120979_()).toString()
				+ " canparry=" + BoolArgumentType.getBool(arguments, "canparry")
				+ " itemknockback=" + DoubleArgumentType.getDouble(arguments, "itemknockback")
				+ " itemparrydamage=" + DoubleArgumentType.getDouble(arguments, "itemparrydamage")
				+ " canprojectileboost=" + BoolArgumentType.getBool(arguments, "canprojectileboost")
				+ " canprojectileparry=" + BoolArgumentType.getBool(arguments, "canprojectileparry")
				+ " itemspeedmultiplier=" + DoubleArgumentType.getDouble(arguments, "itemspeedmultiplier")
				+ " iteminaccurancypercentage=" + DoubleArgumentType.getDouble(arguments, "iteminaccurancypercentage")
				+ " parrydamageabsorptionpercentage=" + DoubleArgumentType.getDouble(arguments, "parrydamageabsorptionpercentage")
				+ " parrywindow=" + DoubleArgumentType.getDouble(arguments, "parrywindow")
				+ " parrycooldown=" + DoubleArgumentType.getDouble(arguments, "parrycooldown")
				+ " damageformula=" + DoubleArgumentType.getDouble(arguments, "damageformula"));
	}
}

/*
 * Registers one command that takes an item followed by eleven typed values and hands the whole
 * parsed context to ItempropretiesapplierProcedure. The arguments form a single nested chain, and
 * the executes handler sits only on the deepest node. So the command runs only when all twelve
 * arguments are given in exactly this order; a shorter input fails to parse and nothing is
 * applied. Any change to a name or type here changes what the context passed to the procedure
 * holds.
 */
package zenberex.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import zenberex.procedures.ItempropretiesapplierProcedure;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JustparryitemregistryCommand {
	/**
	 * Forge fires this event whenever the command tree is built, so the tree is added to the
	 * dispatcher each time; the event's build context is needed to construct the item argument.
	 */
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher()
				.register(
						Commands.m_82127_("justparryitemregistry")
								.requires(s -> s.m_6761_(4))
								.then(Commands
										.m_82129_("affecteditem",
												ItemArgument.m_235279_(event.getBuildContext()))
										.then(Commands
												.m_82129_("canparry",
														BoolArgumentType.bool())
												.then(Commands
														.m_82129_("itemknockback",
																DoubleArgumentType.doubleArg())
														.then(Commands
																.m_82129_("itemparrydamage",
																		DoubleArgumentType.doubleArg())
																.then(Commands
																		.m_82129_("canprojectileboost",
																				BoolArgumentType.bool())
																		.then(Commands.m_82129_(
																				"canprojectileparry",
																				BoolArgumentType.bool())
																				.then(Commands
																						.m_82129_(
																								"itemspeedmultiplier",
																								DoubleArgumentType
																										.doubleArg())
																						.then(Commands.m_82129_(
																								"iteminaccurancypercentage",
																								DoubleArgumentType
																										.doubleArg())
																								.then(Commands.m_82129_(
																										"parrydamageabsorptionpercentage",
																										DoubleArgumentType
																												.doubleArg())
																										.then(Commands
																												.m_82129_(
																														"parrywindow",
																														DoubleArgumentType
																																.doubleArg())
																												.then(Commands
																														.m_82129_(
																																"parrycooldown",
																																DoubleArgumentType
																																		.doubleArg())
																														.then(Commands
																																.m_82129_("damageformula",
																																		DoubleArgumentType
																																				.doubleArg())
																																.executes(
																																		arguments -> {
																																			// The procedure receives the whole context rather
																																			// than single values, and the command reports 0 as
																																			// its result whatever the procedure did.
																																			ItempropretiesapplierProcedure
																																					.execute(arguments);
																																			return 0;
																																		}))))))))))))));
									}
								}

package zenberex.command;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import zenberex.procedures.ItempropretiesapplierProcedure;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JustparryitemregistryCommand {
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
																																			Level world = (Level) arguments
																																					.getSource()
																																					.getUnsidedLevel();
																																			double x = (double) arguments
																																					.getSource()
																																					.m_81371_()
																																					.m_7096_();
																																			double y = (double) arguments
																																					.getSource()
																																					.m_81371_()
																																					.m_7098_();
																																			double z = (double) arguments
																																					.getSource()
																																					.m_81371_()
																																					.m_7094_();
																																			Entity entity = arguments
																																					.getSource()
																																					.m_81373_();
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			Direction direction = Direction.DOWN;
			if (entity != null)
				direction = entity.m_6350_();
																																			ItempropretiesapplierProcedure
																																					.execute(arguments);
																																			return 0;
																																		}))))))))))))));
									}
								}

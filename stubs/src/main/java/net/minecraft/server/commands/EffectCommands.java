// Stand-in for Minecraft 1.20.1: Minecraft's "effect give <targets> <effect> [seconds] [amplifier] [hideParticles]"; targets is @s only.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class EffectCommands {
    private static final ArgumentType<String> SELF = reader -> {
        int start = reader.getCursor();
        String selector = reader.readUnquotedString();
        if (!selector.equals("@s"))
            throw new CommandSyntaxException("Only @s is known here, not '" + selector + "'", reader.getString(), start);
        return selector;
    };
    private static final ArgumentType<MobEffect> EFFECT = reader -> {
        int start = reader.getCursor();
        String id = reader.readUnquotedString();
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
        if (effect == null)
            throw new CommandSyntaxException("Can't find element '" + id + "' of type 'minecraft:mob_effect'", reader.getString(), start);
        return effect;
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only give exists here, with @s as the sole target; Minecraft also has effect clear,
        // other selectors and an infinite duration.
        dispatcher.register(Commands.m_82127_("effect").requires(source -> source.m_6761_(2)).then(Commands.m_82127_("give").then(Commands.m_82129_("targets", SELF).then(Commands.m_82129_("effect", EFFECT)
                .executes(c -> give(c, 30, 0, false)).then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 1000000)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), 0, false))
                        .then(Commands.m_82129_("amplifier", IntegerArgumentType.integer(0, 255)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier"), false))
                                .then(Commands.m_82129_("hideParticles", BoolArgumentType.bool()).executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), IntegerArgumentType.getInteger(c, "amplifier"), BoolArgumentType.getBool(c, "hideParticles"))))))))));
    }

    /**
     * Duration is always seconds times 20 here; Minecraft gives instant effects the raw number, or
     * 1 tick by default, and fails with a message when no target accepts the effect, while this
     * returns 1 regardless.
     */
    private static int give(CommandContext<CommandSourceStack> context, int seconds, int amplifier, boolean hideParticles) throws CommandSyntaxException {
        MobEffect effect = context.getArgument("effect", MobEffect.class);
        if (!(context.getSource().m_81373_() instanceof LivingEntity target))
            throw new CommandSyntaxException("No entity was found", context.getInput(), 0);
        target.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hideParticles));
        context.getSource().m_288197_(() -> Component.m_237113_("Applied effect " + ForgeRegistries.MOB_EFFECTS.getKey(effect) + " to " + target.m_7755_().getString()), true);
        return 1;
    }
}

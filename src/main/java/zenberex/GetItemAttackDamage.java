/*
 * Sums the flat main-hand attack-damage modifiers of an item stack. Multiplying modifiers are left
 * out, and so is the player's own base attack damage.
 */
package zenberex;

import com.google.common.collect.Multimap;

import java.util.Collection;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

public class GetItemAttackDamage {
    public static double getItemAttackDamage(ItemStack itemStack) {
        // Empty stacks contribute no damage.
        if (itemStack.m_41619_()) {
            return 0.0;
        }
        
        // Отримуємо всі атрибути предмета для головної руки
        Multimap<Attribute, AttributeModifier> modifiers = itemStack.m_41638_(EquipmentSlot.MAINHAND);
        
        // Отримуємо всі модифікатори урону
        Collection<AttributeModifier> attackModifiers = modifiers.get(Attributes.f_22281_);
        
        double itemDamage = 0.0;
        
        // Сумуємо базові значення atk_DMG (не відсоткові модифікатори)
        for (AttributeModifier modifier : attackModifiers) {
            // Only ADDITION modifiers are summed. For example, +5 and +1 additions plus a 0.1
            // multiplier give 6.0, and a stack with no damage modifiers gives 0.0.
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                itemDamage += modifier.m_22218_();
            }
        }
        
        return itemDamage;
    }
}

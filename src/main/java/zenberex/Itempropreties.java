/*
 * Stores per-item parry settings in a plain text file under the Forge config directory, one line
 * per item, in the form "item=<id> key=value ...". Reads return the first line that starts with
 * the requested id. If nothing matches, they return null, except for the default item, whose entry
 * is appended and returned. Updates replace the first line with the same id token, or append a new
 * one, then rewrite the whole file. Keys missing from a line keep the defaults declared in
 * ItemPropertiesData.
 */
package zenberex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Itempropreties {

    private static final Logger LOGGER = LogManager.getLogger(); // Логгер для вывода ошибок

    // Путь к файлу конфигурации
    private static final Path CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("zenberex/itempropreties.txt");

    // Константы для стандартного предмета
    private static final String DEFAULT_ITEM = "just_parry:justparryiteminhand"; // Предмет по умолчанию
    /**
     * The values in this entry match the field defaults in ItemPropertiesData, so parsing it gives
     * the same values as a fresh object.
     */
    private static final String DEFAULT_ENTRY = "item=" + DEFAULT_ITEM + " canparry=false itemknockback=0.8 itemparrydamage=2.0 canprojectileboost=false canprojectileparry=false itemspeedmultiplier=2.0 itemaccurancypercentage=0.0 parrydamageabsorptionpercentage=100.0 parrywindow=13.0 parrycooldown=65.0 damageformula=0.0";

    // Проверка существования файла и создание его при необходимости
    public static void ensureFileExists() {
        try {
            if (Files.notExists(CONFIG_FILE)) {
                // Создаем файл только с дефолтной записью
                Files.writeString(CONFIG_FILE, DEFAULT_ENTRY + "\n", StandardOpenOption.CREATE);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to create config file {}", CONFIG_FILE, e);
        }
    }

    // Чтение данных из файла по идентификатору предмета
    public static ItemPropertiesData getItemPropertiesData(String registryName) {
        ensureFileExists(); // Убеждаемся, что файл существует

        try {
            List<String> lines = Files.readAllLines(CONFIG_FILE);
            // The trailing space keeps "item=a:b" from matching a line for "item=a:bc". It also
            // means a line with nothing after the id is never found.
            String searchPrefix = "item=" + registryName + " ";
            // Only the first matching line counts, so any later duplicates are ignored.
            for (String line : lines) {
                if (line.startsWith(searchPrefix)) {
                    return parseItemProperties(line);
                }
            }

            // Если запрашивается дефолтный предмет, но его нет в файле, добавляем его
            if (registryName.equals(DEFAULT_ITEM)) {
                addDefaultEntry();
                return parseItemProperties(DEFAULT_ENTRY);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to read config file: {}", CONFIG_FILE, e);
        }
        return null; // Если данные не найдены
    }

    // Добавление дефолтной записи, если она отсутствует
    private static void addDefaultEntry() {
        try {
            List<String> lines = Files.readAllLines(CONFIG_FILE);
            // The file is read again here so that a second call does not append a duplicate
            // default line.
            boolean exists = lines.stream().anyMatch(line -> line.startsWith("item=" + DEFAULT_ITEM + " "));
            if (!exists) {
                Files.writeString(CONFIG_FILE, DEFAULT_ENTRY + "\n", StandardOpenOption.APPEND);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to add default entry to config file: {}", CONFIG_FILE, e);
        }
    }

    // Парсинг строки в объект ItemPropertiesData
    private static ItemPropertiesData parseItemProperties(String line) {
        // Splitting on a single space turns repeated spaces into empty tokens. These fail the
        // length check below and are skipped.
        String[] tokens = line.split(" ");
        ItemPropertiesData data = new ItemPropertiesData();

        for (int i = 1; i < tokens.length; i++) { // Пропускаем первый токен с ID предмета
            String[] keyValue = tokens[i].split("=");
            // Tokens without exactly one '=' are ignored. For example, "a=b=c" splits into three
            // parts.
            if (keyValue.length == 2) {
                try {
                    // Unknown keys are skipped, and both spellings of the accuracy key fill the
                    // same field. A bad number is logged and leaves that field at its default
                    // while parsing continues. Boolean.parseBoolean never throws: any text other
                    // than "true", in any case, gives false.
                    switch (keyValue[0]) {
                        case "canparry" -> data.canparry = Boolean.parseBoolean(keyValue[1]);
                        case "itemknockback" -> data.itemknockback = Double.parseDouble(keyValue[1]);
                        case "itemparrydamage" -> data.itemparrydamage = Double.parseDouble(keyValue[1]);
                        case "canprojectileboost" -> data.canprojectileboost = Boolean.parseBoolean(keyValue[1]);
                        case "canprojectileparry" -> data.canprojectileparry = Boolean.parseBoolean(keyValue[1]);
                        case "itemspeedmultiplier" -> data.itemspeedmultiplier = Double.parseDouble(keyValue[1]);
                        case "itemaccurancypercentage", "iteminaccurancypercentage" -> data.itemaccurancypercentage = Double.parseDouble(keyValue[1]);
                        case "parrydamageabsorptionpercentage" -> data.parrydamageabsorptionpercentage = Double.parseDouble(keyValue[1]);
                        case "parrywindow" -> data.parrywindow = Double.parseDouble(keyValue[1]);
                        case "parrycooldown" -> data.parrycooldown = Double.parseDouble(keyValue[1]);
                        case "damageformula" -> data.damageformula = Double.parseDouble(keyValue[1]);
                    }
                } catch (NumberFormatException e) {
                    LOGGER.error("Failed to parse property {} with value {}", keyValue[0], keyValue[1], e);
                }
            }
        }
        return data;
    }

    // Обновление конфигурационного файла
    public static void updateConfigFile(String newEntry) {
        ensureFileExists(); // Убеждаемся, что файл существует

        try {
            List<String> lines = Files.readAllLines(CONFIG_FILE);
            // The key is the first space-separated token, including the "item=" prefix, so
            // matching compares whole id tokens.
            String itemKey = newEntry.split(" ")[0]; // Ключ предмета (например, item=minecraft:diamond_sword)

            boolean updated = false;
            for (int i = 0; i < lines.size(); i++) {
                // Only the first line with the same key is replaced, and any later duplicates stay
                // as they are.
                if (lines.get(i).split(" ")[0].equals(itemKey)) {
                    lines.set(i, newEntry); // Обновляем запись
                    updated = true;
                    break;
                }
            }

            if (!updated) {
                lines.add(newEntry); // Добавляем новую запись, если ключ не найден
            }

            // The whole list is written back. TRUNCATE_EXISTING ensures a shorter result leaves no
            // leftover text from the old content.
            Files.write(CONFIG_FILE, lines, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            LOGGER.error("Failed to update config file: {}", CONFIG_FILE, e);
        }
    }

    /**
     * Holds one item's parsed settings. Each field's initial value is what a line gets when it
     * omits that key.
     */
    public static class ItemPropertiesData {
        public boolean canparry = false;
        public double itemknockback = 0.8;
        public double itemparrydamage = 2.0;
        public boolean canprojectileboost = false;
        public boolean canprojectileparry = false;
        public double itemspeedmultiplier = 2.0;
        public double itemaccurancypercentage = 0.0;
        public double parrydamageabsorptionpercentage = 100.0;
        public double parrywindow = 13.0;
        public double parrycooldown = 65.0;
        public double damageformula = 0.0;

        @Override
        public String toString() {
            // The accuracy field is printed under the "iteminaccurancypercentage" label, which is
            // the second spelling the parser accepts.
            return "ItemPropertiesData{" +
                    "canparry=" + canparry +
                    ", itemknockback=" + itemknockback +
                    ", itemparrydamage=" + itemparrydamage +
                    ", canprojectileboost=" + canprojectileboost +
                    ", canprojectileparry=" + canprojectileparry +
                    ", itemspeedmultiplier=" + itemspeedmultiplier +
                    ", iteminaccurancypercentage=" + itemaccurancypercentage +
                    ", parrydamageabsorptionpercentage=" + parrydamageabsorptionpercentage +
                    ", parrywindow=" + parrywindow +
                    ", parrycooldown=" + parrycooldown +
                    ", damageformula=" + damageformula +
                    '}';
        }
    }
}

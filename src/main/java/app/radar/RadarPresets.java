/*
 * Holds process-wide calibration state in static fields and fills it from hard-coded preset
 * tables. Callers set systemIndex and subsystemIndex first, then call loadPreset. It picks a block
 * by systemIndex and, in most blocks, a site table by subsystemIndex. It then overwrites
 * frequency, maxRange, accuracyLimit, the four display texts, the leading entries of sites and
 * siteCount. baudRate is written from outside by SpinnerValueListener.
 */
package app.radar;

// Shared calibration settings and the site table, filled from the chosen preset and variant.
public class RadarPresets
{
  /**
   * Five slots fit the largest table, system 1 with subsystem 0 or 1. Only the first siteCount
   * entries belong to the current preset, and a shorter table leaves earlier entries in place:
   * loading four sites and then three leaves the old fourth site in sites[3]. Every slot is null
   * until loadPreset first runs.
   */
  public static RadarSite[] sites = new RadarSite[5];
  /**
   * Starts at 3 while every slot of sites is still null, so reading sites before loadPreset yields
   * null entries; loadPreset sets it to 3, 4 or 5.
   */
  public static int siteCount = 3;

  /**
   * Both start at -1, and loadPreset only reads them, so they must be set before it is called;
   * with both left at -1 the outer default block runs.
   */
  public static int systemIndex = -1;
  public static int subsystemIndex = -1;

  public static double latitude = 0.0D;
  public static double longitude = 0.0D;
  public static float frequency = 0.0F;
  public static float maxRange = 0.0F;
  public static int accuracyLimit = 0;

  /**
   * Each starts as "-" and is replaced on every loadPreset call, since each outer branch assigns
   * all four texts.
   */
  public static String rangeText = "-";
  public static String frequencyText = "-";
  public static String distanceText = "-";
  public static String notesText = "-";

  public static boolean newVersion = false;
  /**
   * Written by SpinnerValueListener, which takes its value table's entry at the selected spinner
   * position.
   */
  public static int baudRate = 0;

  /**
   * Sets the scalar settings, display texts and site table for systemIndex and subsystemIndex. It
   * leaves newVersion, baudRate, latitude and longitude untouched. The first site of every
   * table gets 0.0F as its third argument.
   */
  public static void loadPreset()
  {
    // Each outer case ends in break and default is last, so exactly one block runs and the order
    // of the case labels does not change which block that is.
    switch (systemIndex) {
    case 0:
      frequency = 299.53F;
      maxRange = 1500.0F;
      accuracyLimit = 18;
      rangeText = "800-1200 км";
      frequencyText = "64-92 кГц";
      distanceText = "60-350 м";
      notesText = "КПФ-3К,КПФ-5\nРС-1м,РКС\nКвиток-3Н";
      // The default label comes first here but still catches only unmatched values: subsystem 1,
      // -1 and anything outside 0 and 2 to 5 load the three-site table below it. Case 0 is the
      // last label, so it needs no break.
      switch (subsystemIndex) {
      default:
        sites[0] = new RadarSite(57.311615F, 28.417583F, 0.0F, "Остров");
        sites[1] = new RadarSite(60.68815F, 29.178F, 1273.96F, "Вещево");
        sites[2] = new RadarSite(55.071583F, 21.922983F, 1591.91F, "Советск");
        siteCount = 3;
        break;
      case 2:
        sites[0] = new RadarSite(68.03857F, 39.507866F, 0.0F, "Гремиха");
        sites[1] = new RadarSite(71.46772F, 52.4659F, 2106.576F, "Белушья");
        sites[2] = new RadarSite(69.734665F, 33.092F, 1077.34F, "Цыпнаволок");
        // This fourth site is built with the constructor that takes no name string.
        sites[3] = new RadarSite(64.41495F, 34.499866F, 1553.573F);
        siteCount = 4;
        break;
      case 3:
        sites[0] = new RadarSite(53.07595F, 158.97583F, 0.0F, "Половинка");
        sites[1] = new RadarSite(50.17393F, 155.5847F, 1342.61F, "Подгорное");
        sites[2] = new RadarSite(56.18575F, 163.35497F, 1501.8F, "Африка");
        siteCount = 3;
        break;
      case 4:
        sites[0] = new RadarSite(49.208282F, 143.06183F, 0.0F, "Поронайск");
        sites[1] = new RadarSite(44.41715F, 146.52618F, 1994.722F, "Ловцова");
        sites[2] = new RadarSite(53.113533F, 140.88782F, 1547.909F, "Красное");
        sites[3] = new RadarSite(45.8254F, 137.6837F, 1854.003F, "Белкина");
        siteCount = 4;
        break;
      case 5:
        sites[0] = new RadarSite(43.331566F, 132.01494F, 0.0F, "Прохладное");
        sites[1] = new RadarSite(42.6775F, 130.94785F, 388.448F, "Гвоздево");
        sites[2] = new RadarSite(43.76153F, 135.3287F, 918.132F, "Ольга");
        siteCount = 3;
        break;
      case 0:
        sites[0] = new RadarSite(45.35083F, 32.49935F, 0.0F, "Тарханкут");
        sites[1] = new RadarSite(45.444218F, 29.2864F, 850.584F, "Измаил*");
        sites[2] = new RadarSite(44.551666F, 38.53333F, 1502.512F, "Геленджик");
        sites[3] = new RadarSite(46.18667F, 34.82F, 687.874F, "Гениченск");
        siteCount = 4;
      }
      break;
    case 3:
      frequency = 299.632F;
      maxRange = 350.0F;
      accuracyLimit = 5;
      rangeText = "350 км";
      frequencyText = "1650-2120 кГц";
      distanceText = "3,6-11 м";
      notesText = "КПФ-3К,РС-1\nРКС,ГАЛС,Квиток-3Н";
      // Subsystem 3 and values outside 0 to 7 go to default, whose break stops control from
      // running on into case 7 below it.
      switch (subsystemIndex) {
      case 1:
        sites[0] = new RadarSite(44.888115F, 37.300766F, 0.0F, "Анапа");
        sites[1] = new RadarSite(45.111916F, 36.7408F, 169.136F, "Железный Рог");
        sites[2] = new RadarSite(44.76045F, 37.386368F, 52.452F, "Утриш");
        siteCount = 3;
        break;
      case 2:
        sites[0] = new RadarSite(45.1488F, 33.26105F, 0.0F, "Евпатория");
        sites[1] = new RadarSite(45.345768F, 32.5001F, 212.343F, "Тарханкут");
        sites[2] = new RadarSite(44.609615F, 33.4521F, 206.622F, "Севастополь");
        siteCount = 3;
        break;
      default:
        sites[0] = new RadarSite(60.185684F, 29.032566F, 0.0F, "Стирсудден");
        sites[1] = new RadarSite(60.44903F, 27.798468F, 323.324F, "Козлиный");
        sites[2] = new RadarSite(59.741768F, 28.033966F, 324.647F, "Кайболово");
        sites[3] = new RadarSite(59.9211F, 29.781416F, 222.454F, "Ломоносов");
        siteCount = 4;
        break;
      case 7:
        sites[0] = new RadarSite(48.77815F, 141.84991F, 0.0F, "Ламанон");
        sites[1] = new RadarSite(49.29585F, 140.4225F, 397.806F, "Датта");
        sites[2] = new RadarSite(48.455482F, 140.17212F, 429.875F, "Песчаный");
        sites[3] = new RadarSite(48.302567F, 141.96571F, 548.348F, "Слепиковского");
        siteCount = 4;
        break;
      case 0:
        sites[0] = new RadarSite(42.606716F, 47.81805F, 0.0F, "Избербаш");
        sites[1] = new RadarSite(42.103916F, 48.28863F, 227.066F, "Охотничий");
        sites[2] = new RadarSite(43.261284F, 47.538467F, 254.624F, "Сулакский");
        siteCount = 3;
        break;
      case 4:
        sites[0] = new RadarSite(54.644066F, 19.883368F, 0.0F, "Балтийск");
        sites[1] = new RadarSite(54.958035F, 19.98035F, 118.456F, "Таран");
        sites[2] = new RadarSite(54.469982F, 19.671183F, 79.285F, "Дальний");
        siteCount = 3;
        break;
      case 5:
        sites[0] = new RadarSite(65.20357F, 36.818165F, 0.0F, "Жижгинский");
        sites[1] = new RadarSite(66.3349F, 36.021816F, 438.262F, "Кашкаранцы");
        sites[2] = new RadarSite(64.58783F, 39.79475F, 523.236F, "Ягры");
        sites[3] = new RadarSite(64.52942F, 34.77425F, 409.263F, "Беломорск");
        siteCount = 4;
        break;
      case 6:
        sites[0] = new RadarSite(52.8642F, 141.21753F, 0.0F, "Пронге");
        sites[1] = new RadarSite(53.241585F, 141.79996F, 191.403F, "Рыбновск");
        sites[2] = new RadarSite(52.199585F, 141.50871F, 255.487F, "Лазарев");
        siteCount = 3;
      }
      break;
    case 4:
      frequency = 299.632F;
      maxRange = 800.0F;
      accuracyLimit = 15;
      rangeText = "600-1000 км";
      frequencyText = "1600-2000 кГц";
      distanceText = "1-10 м";
      notesText = "С-310*\nА-727М";
      // Only subsystems 1 and 2 have their own tables; every other value, 0 and -1 included, loads
      // the four-site default.
      switch (subsystemIndex) {
      case 1:
        // These two tables repeat system 3's subsystem 2 and subsystem 0 tables coordinate for
        // coordinate.
        sites[0] = new RadarSite(45.1488F, 33.26105F, 0.0F, "Евпатория");
        sites[1] = new RadarSite(45.345768F, 32.5001F, 212.343F, "Тарханкут");
        sites[2] = new RadarSite(44.609615F, 33.4521F, 206.622F, "Севастополь");
        siteCount = 3;
        break;
      case 2:
        sites[0] = new RadarSite(42.606716F, 47.81805F, 0.0F, "Избербаш");
        sites[1] = new RadarSite(42.103916F, 48.28863F, 227.066F, "Охотничий");
        sites[2] = new RadarSite(43.261284F, 47.538467F, 254.624F, "Сулакский");
        siteCount = 3;
        break;
      default:
        // This default repeats system 3's subsystem 5 table, all four sites included.
        sites[0] = new RadarSite(65.20357F, 36.818165F, 0.0F, "Жижгинский");
        sites[1] = new RadarSite(66.3349F, 36.021816F, 438.262F, "Кашкаранцы");
        sites[2] = new RadarSite(64.58783F, 39.79475F, 523.236F, "Ягры");
        sites[3] = new RadarSite(64.52942F, 34.77425F, 409.263F, "Беломорск");
        siteCount = 4;
        break;
      }
      break;
    // This preset ignores subsystemIndex and always loads the same four sites.
    case 2:
      frequency = 25200.0F;
      maxRange = 7000.0F;
      accuracyLimit = 90;
      rangeText = "8-13 тыс.км";
      frequencyText = "12-17 кГц";
      distanceText = "500-3500 м";
      notesText = "КПФ-6,КПФ-7\nКПФ-3К,РЩ,КРНК\nИнтеграция\nА-722,А-723,А-727";
      sites[0] = new RadarSite(55.757526F, 84.446465F, 0.0F, "Новосибирск");
      sites[1] = new RadarSite(45.40354F, 38.1595F, 208.0F, "Краснодар");
      sites[2] = new RadarSite(50.071865F, 136.60806F, 208.0F, "Комсомольск-на-Амуре");
      sites[3] = new RadarSite(68.03651F, 34.678658F, 208.0F, "Ревда (Мурманск)");
      siteCount = 4;
      break;
    case 1:
      frequency = 299.53F;
      maxRange = 1200.0F;
      accuracyLimit = 12;
      rangeText = "1500-1900 км";
      frequencyText = "100 кГц";
      distanceText = "90-300 м";
      notesText = "КПИ-5Ф,КПИ-7Ф\nКПИ-8Ф,КПИ-9Ф\nРЩ,Квиток-3Н\nА-711,А-720\nА-723,А-727";
      // Subsystems 0, 1 and 3 have their own tables, while 2, -1 and anything from 4 up load the
      // default. The tables for 0 and 1 are the only ones in the class that fill all five slots.
      switch (subsystemIndex) {
      case 1:
        sites[0] = new RadarSite(51.078564F, 142.70184F, 0.0F, "Александровск-Сахалинский");
        sites[1] = new RadarSite(53.130123F, 157.6967F, 14509.633F, "П-Камчатский");
        sites[2] = new RadarSite(44.53325F, 131.63983F, 33681.277F, "Уссурийск");
        sites[3] = new RadarSite(42.743668F, 143.71939F, 48528.2F, "Итуруп");
        sites[4] = new RadarSite(59.42236F, 143.08969F, 64104.645F, "Охотск");
        siteCount = 5;
        break;
      case 3:
        sites[0] = new RadarSite(65.96667F, 60.30944F, 0.0F, "Инта");
        sites[1] = new RadarSite(69.05239F, 35.67664F, 14668.5F, "Туманный");
        sites[2] = new RadarSite(69.3614F, 86.697266F, 45913.1F, "Дудинка");
        sites[3] = new RadarSite(76.12536F, 60.218777F, 31768.8F, "Панкратьева");
        siteCount = 4;
        break;
      case 0:
        sites[0] = new RadarSite(53.130898F, 34.908127F, 0.0F, "Брянск");
        sites[1] = new RadarSite(61.75866F, 33.691628F, 23217.21F, "Петрозаводск");
        sites[2] = new RadarSite(53.131256F, 25.393923F, 62125.0F, "Слоним");
        sites[3] = new RadarSite(44.888966F, 33.87314F, 103070.25F, "Симферополь");
        sites[4] = new RadarSite(53.288376F, 48.11411F, 132941.6F, "Сызрань");
        siteCount = 5;
        break;
      default:
        sites[0] = new RadarSite(69.05239F, 35.67664F, 0.0F, "Туманный");
        sites[1] = new RadarSite(76.12536F, 60.218777F, 14747.0F, "Панкратьева");
        sites[2] = new RadarSite(65.96667F, 60.30944F, 31679.44F, "Инта");
        sites[3] = new RadarSite(61.75866F, 33.691628F, 44740.47F, "Петразаводск");
        siteCount = 4;
      }
      break;
    // This preset ignores subsystemIndex and always loads the same three sites.
    case 5:
      frequency = 299.53F;
      maxRange = 1000.0F;
      accuracyLimit = 10;
      rangeText = "700-1000 км";
      frequencyText = "64-92 кГц";
      distanceText = "1-6 м";
      notesText = "Интегра\nКвиток-3НА*";
      // Same place names as system 0's default table, but with slightly different coordinates and
      // third arguments, for example 1263.895F here against 1273.96F there.
      sites[0] = new RadarSite(57.311607F, 28.41758F, 0.0F, "Остров");
      sites[1] = new RadarSite(60.68818F, 29.164442F, 1263.895F, "Вещево");
      sites[2] = new RadarSite(55.071583F, 21.922977F, 1581.909F, "Советск");
      siteCount = 3;
      break;
    // Reached for systemIndex -1 and any value with no case of its own.
    default:
      frequency = 299.53F;
      maxRange = 1000.0F;
      accuracyLimit = 20;
      rangeText = "около 700 км";
      frequencyText = "100 кГц";
      distanceText = "150-500; 50-100; 3-5 м";
      notesText = "А-777*\nИнтеграция (?)";
      // The break inside this if leaves the whole switch, so only subsystemIndex 0 reaches the
      // four-site table after it. Every other value, -1 included, loads these three sites.
      if (subsystemIndex != 0) {
        sites[0] = new RadarSite(29.311617F, -94.41758F, 0.0F, "Ов");
        sites[1] = new RadarSite(31.68815F, -99.178F, 1273.96F, "Во");
        sites[2] = new RadarSite(28.071583F, -91.92298F, 1591.91F, "Ск");
        siteCount = 3;
        break;
      }
      // Reached only when subsystemIndex is 0; as the final statements of the final label, these
      // lines need no break.
      sites[0] = new RadarSite(48.74547F, 133.02536F, 0.0F, "Биробиджан>");
      sites[1] = new RadarSite(44.500862F, 131.5227F, 14509.633F, "Богуславка*");
      sites[2] = new RadarSite(50.156483F, 136.50284F, 33681.277F, "Эльбан");
      sites[3] = new RadarSite(42.743668F, 143.71939F, 48528.2F, "БВ-ко");
      siteCount = 4;
    }
  }
}

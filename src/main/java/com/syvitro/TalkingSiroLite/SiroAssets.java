/*
 * Holds the character's asset lookup data as static arrays only. There are no methods, so there is
 * no call order to keep, and every table is built once when the class initializes. A state number
 * from 0 to 41 indexes a row in frameImageIds (frame drawables), in stateSoundIds (an empty row
 * where a state has no sound) and in behaviorTable. The public state-number arrays name groups of
 * those rows. Letter and number sounds sit at the same index as the matching board images. The
 * rest are nine-row {low, high} range tables and the small stateTable, indexTable and pairTable
 * grids.
 */
package com.syvitro.TalkingSiroLite;

import android.os.Environment;

/**
 * シロのアセットクラス
 * シロの画像・音声を管理するクラスです。
 */
public class SiroAssets
{
  /**
   * State numbers for the base image set. 0, 1 and 2 select imgbase, imgbasearms and imgbasemic in
   * frameImageIds. Each of these is a single frame, with an empty stateSoundIds entry and the
   * behaviorTable row {50, 1, 1}. Together the seven public groups cover states 0 to 5, 9 to 14,
   * 28 to 30 and 33 to 39. States 6 to 8, 15 to 27, 31, 32, 40 and 41 are listed in none of them.
   * Every array here is final only as a reference, so its elements can still be overwritten by any
   * code that can see the field.
   */
  public static final int[] baseStates = {0, 1, 2};
  /**
   * State numbers for the listen image set. Indices 3, 4 and 5 select imglisten, imglistenarms and
   * imglistenmic in frameImageIds, in the same order as baseStates. All three have an empty sound
   * entry and the behaviorTable row {50, 0, 1}, so they differ from baseStates only in the middle
   * column.
   */
  public static final int[] listenStates = {3, 4, 5};
  //アクション画像(action1~6)の状態番号
  public static final int[] actionStates = {9, 10, 11, 12, 13, 14};
  //unknowingness画像の状態番号
  public static final int[] unknowingnessStates = {28, 29, 30};
  //talk画像の状態番号
  public static final int[] talkStates = {33, 34, 35};
  //ready画像の状態番号
  public static final int[] readyStates = {36, 37};
  //end画像の状態番号
  public static final int[] endStates = {38, 39};

  //mp3パス
  static final String siroMp3Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hutossiro.mp3";
  //ムービーリソース
  static final int[] siroMovieRaws = {R.raw.siro_movie, R.raw.siro_movie};

  //[ステイト番号][効果音]
  static final int[][] stateSoundIds = {
    {},{},{},{},{},{},
    {R.raw.snd_hi}, {R.raw.snd_nice}, {R.raw.snd_laser},
    {},{},{},{},{},{},
    {R.raw.snd_time_afternoon}, {}, {},
    {R.raw.snd_shape_circle}, {R.raw.snd_time_evening}, {R.raw.snd_fun_love},
    {}, {R.raw.snd_time_morning}, {},
    {R.raw.snd_time_night}, {}, {R.raw.snd_shape_square},
    {R.raw.snd_shape_triangle}, {R.raw.snd_unknowingness_01}, {R.raw.snd_unknowingness_02},
    {R.raw.snd_unknowingness_03}, {}, {},
    {}, {}, {},
    {}, {}, {}, {}, {}, {},
  };

  //ABCソースID
  static final int[] alphabetSoundIds = {
    R.raw.snd_alphabet_a, R.raw.snd_alphabet_b, R.raw.snd_alphabet_c, R.raw.snd_alphabet_d, R.raw.snd_alphabet_e,
    R.raw.snd_alphabet_f, R.raw.snd_alphabet_g, R.raw.snd_alphabet_h, R.raw.snd_alphabet_i, R.raw.snd_alphabet_j,
    R.raw.snd_alphabet_k, R.raw.snd_alphabet_l, R.raw.snd_alphabet_m, R.raw.snd_alphabet_n, R.raw.snd_alphabet_o,
    R.raw.snd_alphabet_p, R.raw.snd_alphabet_q, R.raw.snd_alphabet_r, R.raw.snd_alphabet_s, R.raw.snd_alphabet_t,
    R.raw.snd_alphabet_u, R.raw.snd_alphabet_v, R.raw.snd_alphabet_w, R.raw.snd_alphabet_x, R.raw.snd_alphabet_y,
    R.raw.snd_alphabet_z,
  };

  //数字ソースID
  static final int[] numberSoundIds = {
    R.raw.snd_number_1, R.raw.snd_number_2, R.raw.snd_number_3, R.raw.snd_number_4, R.raw.snd_number_5,
    R.raw.snd_number_6, R.raw.snd_number_7, R.raw.snd_number_8, R.raw.snd_number_9, R.raw.snd_number_10,
  };

  //音楽リソースID
  static final int[] musicSoundIds = {
    R.raw.snd_music_1, R.raw.snd_music_2, R.raw.snd_music_3, R.raw.snd_music_4,
    R.raw.snd_music_5, R.raw.snd_music_6, R.raw.snd_music_7, R.raw.snd_music_8,
  };

  /**
   * First of ten package-private tables, each holding nine {low, high} pairs. In every pair of all
   * ten tables the first value is below the second, so a width such as 300 - 150 = 150 is always
   * positive. In this table rows 0, 1 and 5 to 8 all share {150, 300}, and only rows 2, 3 and 4
   * differ. Rows 3 {20, 110} and 4 {340, 460} lie wholly below and wholly above that shared band.
   * Keeping all ten tables at nine rows keeps any index that is valid in one of them valid in the
   * others.
   */
  static final int[][] rangeTableOne = {
    {150, 300}, {150, 300},
    {160, 370},
    {20, 110},
    {340, 460},
    {150, 300}, {150, 300},
    {150, 300}, {150, 300},
  };

  /**
   * Same nine-row layout, but here the repeated values split into two groups. Rows 0, 5 and 6
   * share {285, 410}, while rows 1, 7 and 8 share {420, 650}, so row 1 no longer equals row 0 as
   * it does in rangeTableOne. The same split recurs in rangeTableFour and rangeTableEight. Worked
   * example: row 1 spans 650 - 420 = 230, against 300 - 150 = 150 for row 1 of rangeTableOne. Row
   * 2 {90, 250} starts lower than row 2 of rangeTableOne {160, 370}, so these values are not
   * uniformly larger. The highest value in the table is 650.
   */
  static final int[][] rangeTableTwo = {
    {285, 410}, {420, 650},
    {90, 250},
    {375, 480},
    {500, 560},
    {285, 410}, {285, 410},
    {420, 650}, {420, 650},
  };

  /**
   * Follows the layout of rangeTableOne. Rows 0, 1 and 5 to 8 share {220, 360}, and only rows 2, 3
   * and 4 differ. Row 2 {0, 600} is the widest pair here, at 600 units. From this table on, row 2
   * of each odd-numbered table starts at 0 and its upper end grows: 600 here, then 720 in
   * rangeTableFive, 800 in rangeTableSeven and 1080 in rangeTableNine. Row 3 {25, 140} ends below
   * the shared band's 220, and row 4 {440, 560} starts above its 360, so neither overlaps the
   * shared band.
   */
  static final int[][] rangeTableThree = {
    {220, 360},  {220, 360}, { 0, 600},{ 25, 140},{440, 560},{220, 360},{220, 360},{220, 360},{220, 360},
  };

  /**
   * Follows the two-group layout of rangeTableTwo. Rows 0, 5 and 6 share {400, 560}, and rows 1, 7
   * and 8 share {600, 800}, which holds the table's highest value, 800. The remaining rows are row
   * 2 {200, 310}, row 3 {500, 610} and row 4 {620, 710}. Worked widths, row by row: 160, 200, 110,
   * 110 and 90. Row 4 is therefore the narrowest at 710 - 620 = 90. Row 3 overlaps the shared
   * row-0 band between 500 and 560, so the rows here are not disjoint.
   */
  static final int[][] rangeTableFour = {
    {400, 560},  {600, 800}, {200, 310},{500, 610},{620, 710},{400, 560},{400, 560},{600, 800},{600, 800},
  };

  /**
   * Follows the layout of rangeTableOne, with rows 0, 1 and 5 to 8 sharing {218, 490}. Row 2 {0,
   * 720} and row 3 {0, 193} both start at 0, the only odd-numbered table with two such rows. Row 4
   * {524, 720} ends at 720, the same upper end as row 2. Row 3 stops at 193, below the shared
   * band's 218, and row 4 begins at 524, above its 490, so neither overlaps the shared band.
   * Worked example: row 2 is 720 wide, while the shared rows are 490 - 218 = 272 wide.
   */
  static final int[][] rangeTableFive = {
    {218, 490},  {218, 490},   {0, 720},{ 0, 193},{524, 720},{218, 490},{218, 490},{218, 490},{218, 490},
  };

  /**
   * Follows the two-group layout, but not exactly. Rows 0, 5 and 6 share {297, 598}. Row 1 is
   * {596, 929}, while rows 7 and 8 are {596, 928}, one unit lower at the top. Unlike
   * rangeTableTwo, Four and Eight, this second group is therefore not three identical rows. Row 2
   * {0, 297} ends exactly where rows 0, 5 and 6 begin. Row 1 starts at 596, two units below row
   * 0's upper end of 598, so the two overlap slightly. The highest value here is 929.
   */
  static final int[][] rangeTableSix = {
    {297, 598},  {596, 929}, {0, 297},{437, 667},{606, 784},{297, 598},{297, 598},{596, 928},{596, 928},
  };
  /**
   * Follows the layout of rangeTableOne, with rows 0, 1 and 5 to 8 sharing {260, 510}. Row 2 {0,
   * 800} starts at 0 and is 800 wide. Row 3 {52, 170} ends below the shared band's 260, and row 4
   * {620, 750} starts above its 510. Worked example: the shared rows span 510 - 260 = 250. Row 3
   * spans 170 - 52 = 118, and row 4 spans 750 - 620 = 130. Row 2's upper end of 800 matches the
   * highest value in rangeTableEight's neighbour rangeTableFour, but falls below rangeTableEight's
   * own highest value of 1000.
   */
  static final int[][] rangeTableSeven = {
    {260, 510},  {260, 510},   {0, 800},{ 52, 170},{620, 750},{260, 510},{260, 510},{260, 510},{260, 510},
  };

  /**
   * Follows the two-group layout of rangeTableTwo and rangeTableFour exactly. Rows 0, 5 and 6
   * share {430, 640}, and rows 1, 7 and 8 share {660, 1000}. Row 2 {135, 300} does not start at 0,
   * unlike row 2 of rangeTableSix and rangeTableTen. Row 3 {580, 720} overlaps both shared groups:
   * it runs from 580 to 640 inside row 0 and from 660 to 720 inside row 1. Worked example: row 1
   * spans 1000 - 660 = 340, and row 4 {760, 860} spans 100. The highest value here is 1000.
   */
  static final int[][] rangeTableEight = {
    {430, 640},  {660, 1000},{135, 300},{580, 720},{760, 860},{430, 640},{430, 640},{660, 1000},{660, 1000},
  };
  /**
   * Breaks the layout of the other odd-numbered tables in two places. Row 1 {400, 646} differs
   * from row 0 {346, 716}, while rows 5 to 8 repeat row 0, so this is the only odd-numbered table
   * where rows 0 and 1 differ. Row 3 {40, 562} reaches into the shared band above 346, where rows
   * 3 of One, Three, Five and Seven stop below it. Row 2 {0, 1080} is the widest pair in all ten
   * tables, at 1080 units. Row 4 {759, 1050} starts above row 0's upper end of 716.
   */
  static final int[][] rangeTableNine = {
    {346, 716},  {400, 646},   {0, 1080},{ 40, 562},{759, 1050},{346, 716},{346, 716},{346, 716},{346, 716},
  };

  /**
   * Holds the largest value in any range table, 1258, found in rows 1, 7 and 8. Row 1 is {789,
   * 1258}, while rows 7 and 8 are {783, 1258}, so their lower ends differ by 6. That 783 equals
   * the upper end of rows 0, 5 and 6 {396, 783}. Row 2 {0, 380} starts at 0, and row 3 {300, 889}
   * overlaps it between 300 and 380 as well as overlapping rows 0 and 1. Worked example: row 3
   * spans 889 - 300 = 589, the widest pair here. Row 4 is {824, 1047}.
   */
  static final int[][] rangeTableTen = {
    {396, 783},  {789, 1258},  {0, 380},{300, 889},{824, 1047},{396, 783},{396, 783},{783,1258},{783,1258},
  };

  /**
   * Nine public rows of four ints each; the trailing commas in the literal add no elements. Column
   * 0 counts up from 0 to 4 over rows 0 to 4, is 5 in rows 5 and 6, and is 6 in rows 7 and 8.
   * Columns 1 and 3 are 0 in every row. Column 2 is 0 in rows 0 to 4 and 2 in rows 5 to 8, so rows
   * 5 and 6 are identical, as are rows 7 and 8. Worked example: stateTable[7] is {6, 0, 2, 0}, so
   * stateTable[7][2] reads 2. Nine rows matches the row count of each range table.
   */
  public static final int[][] stateTable = {
    {0,0,0,0,},
    {1,0,0,0,},
    {2,0,0,0,},
    {3,0,0,0,},
    {4,0,0,0,},
    {5,0,2,0},
    {5,0,2,0},
    {6,0,2,0},
    {6,0,2,0},

  };

  /**
   * Ten rows of uneven length. Rows 0 to 5 are empty arrays of length 0, and rows 6 to 9 each hold
   * one value: 0, 1, 2 and 3 in turn. Reading element 0 of rows 0 to 5 throws
   * ArrayIndexOutOfBoundsException, so a reader has to check the row's length first. Worked
   * example: indexTable[9].length is 1 and indexTable[9][0] is 3, while indexTable[4].length is 0.
   * The four stored values 0 to 3 are exactly the valid row indices of pairTable, which has four
   * rows. The row count here is ten, one more than stateTable's nine.
   */
  public static final int[][] indexTable = {
    {},
    {},
    {},
    {},
    {},
    {},
    {0},
    {1},
    {2},
    {3},

  };

  /**
   * Four public {first, second} pairs. The second value is 50 in every row. The first value
   * alternates 0, 1, 0, 1, so for row r it equals r % 2: row 2 gives 2 % 2 = 0 and row 3 gives 1.
   * Rows 0 and 2 are therefore identical, as are rows 1 and 3. Valid row indices are 0 to 3, the
   * same set as the single values stored in indexTable rows 6 to 9. Any index of 4 or more throws
   * ArrayIndexOutOfBoundsException, because the table stops at four rows.
   */
  public static final int[][] pairTable = {
    {0, 50}, {1, 50}, {0, 50}, {1, 50},
  };

  /**
   * One row per state number, 42 rows in total, indexed in the same way as frameImageIds (0 to 41)
   * and stateSoundIds. A new state needs a row here as well, or the lookup runs past the end of
   * the array. The first column is 30, 50, 90 or 100, the second is 0, 1 or 2, and the third is 0
   * or 1. The third column is 1 only for the base and listen states (0 to 5), for the unknowingness states 28
   * to 30, and for the talk states 33 to 35. The talk states 33 to 35 are the only rows with 2 in
   * the second column and 30 in the first.
   */
  public static final int[][] behaviorTable = {
    {50, 1,1,}, {50, 1,1,},{50, 1,1,},
    {50, 0,1,}, {50, 0,1,},{50, 0,1,},
    {100, 1,0,}, {100, 1,0,}, {100, 1,0,},
    {100, 1,0,}, {100, 1,0,}, {100, 1,0,},
    {100, 1,0,}, {100, 1,0,}, {100, 1,0,},
    {100, 1,0,}, {90, 1,0,}, {90, 1,0,},
    {100, 1,0,}, {100, 1,0,}, {100, 1,0,},
    {100, 1,0,}, {100, 1,0,}, {100, 1,0,},
    {100, 1,0,}, {90, 1,0,}, {100, 1,0,},
    {100, 1,0,}, {100, 1,1,}, {100, 1,1,},
    {100, 1,1,}, {90, 1,0,}, {90, 1,0,},
    {30, 2,1,}, {30, 2,1,},{30, 2,1,},{100, 1,0,},{100, 1,0,},
    {100, 1,0,}, {100, 1,0,},{100, 1,0,},{100, 1,0,},

  };

  //状態ごとの画像リソースID配列
  static final int[][] frameImageIds = {
    {R.drawable.imgbase},//0
    {R.drawable.imgbasearms},//1
    {R.drawable.imgbasemic},//2
    {R.drawable.imglisten},//3
    {R.drawable.imglistenarms},//4
    {R.drawable.imglistenmic},//5
    {R.drawable.img_hi_000,  R.drawable.img_hi_001,R.drawable.img_hi_002 ,R.drawable.img_hi_003 ,R.drawable.img_hi_004,
     R.drawable.img_hi_005,R.drawable.img_hi_006,R.drawable.img_hi_007,R.drawable.img_hi_008,R.drawable.img_hi_009,
     R.drawable.img_hi_010,R.drawable.img_hi_011,R.drawable.img_hi_012,R.drawable.img_hi_013,R.drawable.img_hi_014,
     R.drawable.img_hi_015,R.drawable.img_hi_016,
    },//6
    {R.drawable.img_nice_000,  R.drawable.img_nice_001,R.drawable.img_nice_002 ,R.drawable.img_nice_003 ,R.drawable.img_nice_004,
     R.drawable.img_nice_005,R.drawable.img_nice_006,R.drawable.img_nice_007,R.drawable.img_nice_008,R.drawable.img_nice_009,
     R.drawable.img_nice_010,R.drawable.img_nice_011,R.drawable.img_nice_012,R.drawable.img_nice_013,R.drawable.img_nice_014,
     R.drawable.img_nice_015,R.drawable.img_nice_016,
    },//7
    {R.drawable.img_laser_000,  R.drawable.img_laser_001,R.drawable.img_laser_002 ,R.drawable.img_laser_003 ,R.drawable.img_laser_004,
     R.drawable.img_laser_005,R.drawable.img_laser_006,R.drawable.img_laser_007,R.drawable.img_laser_008,R.drawable.img_laser_009,
     R.drawable.img_laser_010,R.drawable.img_laser_011,R.drawable.img_laser_012,R.drawable.img_laser_013,R.drawable.img_laser_014,
     R.drawable.img_laser_015,R.drawable.img_laser_016,
     R.drawable.img_laser_017,R.drawable.img_laser_018 ,R.drawable.img_laser_019 ,R.drawable.img_laser_020,
     R.drawable.img_laser_021,R.drawable.img_laser_022,R.drawable.img_laser_023,R.drawable.img_laser_024,R.drawable.img_laser_025,
     R.drawable.img_laser_026,R.drawable.img_laser_027,R.drawable.img_laser_028,
    },//8
    {R.drawable.img_action1_000, R.drawable.img_action1_001, R.drawable.img_action1_002, R.drawable.img_action1_003,
     R.drawable.img_action1_004, R.drawable.img_action1_005, R.drawable.img_action1_006, R.drawable.img_action1_007,
     R.drawable.img_action1_008, R.drawable.img_action1_009, R.drawable.img_action1_010, R.drawable.img_action1_011,
     R.drawable.img_action1_012, R.drawable.img_action1_013, R.drawable.img_action1_014, R.drawable.img_action1_015,
     R.drawable.img_action1_016, R.drawable.img_action1_017, R.drawable.img_action1_018, R.drawable.img_action1_019,
     R.drawable.img_action1_020,
    },//9
    {R.drawable.img_action2_000, R.drawable.img_action2_001, R.drawable.img_action2_002, R.drawable.img_action2_003,
     R.drawable.img_action2_004, R.drawable.img_action2_005, R.drawable.img_action2_006, R.drawable.img_action2_007,
     R.drawable.img_action2_008, R.drawable.img_action2_009, R.drawable.img_action2_010, R.drawable.img_action2_011,
     R.drawable.img_action2_012, R.drawable.img_action2_013, R.drawable.img_action2_014, R.drawable.img_action2_015,
     R.drawable.img_action2_016, R.drawable.img_action2_017, R.drawable.img_action2_018, R.drawable.img_action2_019,
     R.drawable.img_action2_020, R.drawable.img_action2_021, R.drawable.img_action2_022, R.drawable.img_action2_023,
     R.drawable.img_action2_024,
    },//10
    {R.drawable.img_action3_000, R.drawable.img_action3_001, R.drawable.img_action3_002, R.drawable.img_action3_003,
     R.drawable.img_action3_004, R.drawable.img_action3_005, R.drawable.img_action3_006, R.drawable.img_action3_007,
     R.drawable.img_action3_008, R.drawable.img_action3_009, R.drawable.img_action3_010, R.drawable.img_action3_011,
     R.drawable.img_action3_012, R.drawable.img_action3_013, R.drawable.img_action3_014, R.drawable.img_action3_015,
     R.drawable.img_action3_016, R.drawable.img_action3_017, R.drawable.img_action3_018, R.drawable.img_action3_019,
     R.drawable.img_action3_020, R.drawable.img_action3_021, R.drawable.img_action3_022, R.drawable.img_action3_023,
     R.drawable.img_action3_024,
    },
    {R.drawable.img_action4_000, R.drawable.img_action4_001, R.drawable.img_action4_002, R.drawable.img_action4_003,
     R.drawable.img_action4_004, R.drawable.img_action4_005, R.drawable.img_action4_006, R.drawable.img_action4_007,
     R.drawable.img_action4_008, R.drawable.img_action4_009, R.drawable.img_action4_010, R.drawable.img_action4_011,
     R.drawable.img_action4_012, R.drawable.img_action4_013, R.drawable.img_action4_014, R.drawable.img_action4_015,
     R.drawable.img_action4_016, R.drawable.img_action4_017, R.drawable.img_action4_018, R.drawable.img_action4_019,
     R.drawable.img_action4_020, R.drawable.img_action4_021, R.drawable.img_action4_022, R.drawable.img_action4_023,
     R.drawable.img_action4_024,
    },
    {R.drawable.img_action5_000, R.drawable.img_action5_001, R.drawable.img_action5_002, R.drawable.img_action5_003,
     R.drawable.img_action5_004, R.drawable.img_action5_005, R.drawable.img_action5_006, R.drawable.img_action5_007,
     R.drawable.img_action5_008, R.drawable.img_action5_009, R.drawable.img_action5_010, R.drawable.img_action5_011,
     R.drawable.img_action5_012, R.drawable.img_action5_013, R.drawable.img_action5_014, R.drawable.img_action5_015,
     R.drawable.img_action5_016, R.drawable.img_action5_017, R.drawable.img_action5_018, R.drawable.img_action5_019,
     R.drawable.img_action5_020,
    },
    {R.drawable.img_action6_000, R.drawable.img_action6_001, R.drawable.img_action6_002, R.drawable.img_action6_003,
     R.drawable.img_action6_004, R.drawable.img_action6_005, R.drawable.img_action6_006, R.drawable.img_action6_007,
     R.drawable.img_action6_008, R.drawable.img_action6_009, R.drawable.img_action6_010, R.drawable.img_action6_011,
     R.drawable.img_action6_012, R.drawable.img_action6_013, R.drawable.img_action6_014, R.drawable.img_action6_015,
     R.drawable.img_action6_016, R.drawable.img_action6_017, R.drawable.img_action6_018, R.drawable.img_action6_019,
     R.drawable.img_action6_020, R.drawable.img_action6_021, R.drawable.img_action6_022, R.drawable.img_action6_023,
     R.drawable.img_action6_024,
    },
    {R.drawable.img_afternoon_000, R.drawable.img_afternoon_001, R.drawable.img_afternoon_002, R.drawable.img_afternoon_003,
     R.drawable.img_afternoon_004, R.drawable.img_afternoon_005, R.drawable.img_afternoon_006, R.drawable.img_afternoon_007,
     R.drawable.img_afternoon_008, R.drawable.img_afternoon_009, R.drawable.img_afternoon_010, R.drawable.img_afternoon_011,
     R.drawable.img_afternoon_012, R.drawable.img_afternoon_013, R.drawable.img_afternoon_014, R.drawable.img_afternoon_015,
     R.drawable.img_afternoon_016, R.drawable.img_afternoon_017, R.drawable.img_afternoon_018, R.drawable.img_afternoon_019,
     R.drawable.img_afternoon_020, R.drawable.img_afternoon_021, R.drawable.img_afternoon_022, R.drawable.img_afternoon_023,
     R.drawable.img_afternoon_024, R.drawable.img_afternoon_025, R.drawable.img_afternoon_026, R.drawable.img_afternoon_027,
     R.drawable.img_afternoon_028, R.drawable.img_afternoon_029, R.drawable.img_afternoon_030, R.drawable.img_afternoon_031,
     R.drawable.img_afternoon_032, R.drawable.img_afternoon_033, R.drawable.img_afternoon_034, R.drawable.img_afternoon_035,
     R.drawable.img_afternoon_036, R.drawable.img_afternoon_037, R.drawable.img_afternoon_038, R.drawable.img_afternoon_039,
     R.drawable.img_afternoon_040, R.drawable.img_afternoon_041, R.drawable.img_afternoon_042, R.drawable.img_afternoon_043,
     R.drawable.img_afternoon_044, R.drawable.img_afternoon_045, R.drawable.img_afternoon_046, R.drawable.img_afternoon_047,
     R.drawable.img_afternoon_048,
    },
    {R.drawable.img_black_000, R.drawable.img_black_001, R.drawable.img_black_002, R.drawable.img_black_003,
     R.drawable.img_black_004, R.drawable.img_black_005, R.drawable.img_black_006, R.drawable.img_black_007,
     R.drawable.img_black_008, R.drawable.img_black_009, R.drawable.img_black_010, R.drawable.img_black_011,
     R.drawable.img_black_012, R.drawable.img_black_013, R.drawable.img_black_014, R.drawable.img_black_015,
     R.drawable.img_black_016, R.drawable.img_black_017, R.drawable.img_black_018, R.drawable.img_black_019,
     R.drawable.img_black_020, R.drawable.img_black_021, R.drawable.img_black_022, R.drawable.img_black_023,
     R.drawable.img_black_024, R.drawable.img_black_025, R.drawable.img_black_026, R.drawable.img_black_027,
     R.drawable.img_black_028, R.drawable.img_black_029, R.drawable.img_black_030, R.drawable.img_black_031,
     R.drawable.img_black_032, R.drawable.img_black_033, R.drawable.img_black_034, R.drawable.img_black_035,
     R.drawable.img_black_036, R.drawable.img_black_037, R.drawable.img_black_038, R.drawable.img_black_039,
     R.drawable.img_black_040, R.drawable.img_black_041, R.drawable.img_black_042, R.drawable.img_black_043,
     R.drawable.img_black_044, R.drawable.img_black_045, R.drawable.img_black_046, R.drawable.img_black_047,
     R.drawable.img_black_048,
    },
    {R.drawable.img_blue_000, R.drawable.img_blue_001, R.drawable.img_blue_002, R.drawable.img_blue_003,
     R.drawable.img_blue_004, R.drawable.img_blue_005, R.drawable.img_blue_006, R.drawable.img_blue_007,
     R.drawable.img_blue_008, R.drawable.img_blue_009, R.drawable.img_blue_010, R.drawable.img_blue_011,
     R.drawable.img_blue_012, R.drawable.img_blue_013, R.drawable.img_blue_014, R.drawable.img_blue_015,
     R.drawable.img_blue_016, R.drawable.img_blue_017, R.drawable.img_blue_018, R.drawable.img_blue_019,
     R.drawable.img_blue_020, R.drawable.img_blue_021, R.drawable.img_blue_022, R.drawable.img_blue_023,
     R.drawable.img_blue_024, R.drawable.img_blue_025, R.drawable.img_blue_026, R.drawable.img_blue_027,
     R.drawable.img_blue_028, R.drawable.img_blue_029, R.drawable.img_blue_030, R.drawable.img_blue_031,
     R.drawable.img_blue_032, R.drawable.img_blue_033, R.drawable.img_blue_034, R.drawable.img_blue_035,
     R.drawable.img_blue_036, R.drawable.img_blue_037, R.drawable.img_blue_038, R.drawable.img_blue_039,
     R.drawable.img_blue_040, R.drawable.img_blue_041, R.drawable.img_blue_042, R.drawable.img_blue_043,
     R.drawable.img_blue_044, R.drawable.img_blue_045, R.drawable.img_blue_046, R.drawable.img_blue_047,
     R.drawable.img_blue_048,
    },
    {R.drawable.img_circle_000, R.drawable.img_circle_001, R.drawable.img_circle_002, R.drawable.img_circle_003,
     R.drawable.img_circle_004, R.drawable.img_circle_005, R.drawable.img_circle_006, R.drawable.img_circle_007,
     R.drawable.img_circle_008, R.drawable.img_circle_009, R.drawable.img_circle_010, R.drawable.img_circle_011,
     R.drawable.img_circle_012, R.drawable.img_circle_013, R.drawable.img_circle_014, R.drawable.img_circle_015,
     R.drawable.img_circle_016, R.drawable.img_circle_017, R.drawable.img_circle_018, R.drawable.img_circle_019,
     R.drawable.img_circle_020, R.drawable.img_circle_021, R.drawable.img_circle_022, R.drawable.img_circle_023,
     R.drawable.img_circle_024, R.drawable.img_circle_025, R.drawable.img_circle_026, R.drawable.img_circle_027,
     R.drawable.img_circle_028, R.drawable.img_circle_029, R.drawable.img_circle_030, R.drawable.img_circle_031,
     R.drawable.img_circle_032, R.drawable.img_circle_033, R.drawable.img_circle_034, R.drawable.img_circle_035,
     R.drawable.img_circle_036, R.drawable.img_circle_037, R.drawable.img_circle_038, R.drawable.img_circle_039,
     R.drawable.img_circle_040,
    },
    {R.drawable.img_evening_000, R.drawable.img_evening_001, R.drawable.img_evening_002, R.drawable.img_evening_003,
     R.drawable.img_evening_004, R.drawable.img_evening_005, R.drawable.img_evening_006, R.drawable.img_evening_007,
     R.drawable.img_evening_008, R.drawable.img_evening_009, R.drawable.img_evening_010, R.drawable.img_evening_011,
     R.drawable.img_evening_012, R.drawable.img_evening_013, R.drawable.img_evening_014, R.drawable.img_evening_015,
     R.drawable.img_evening_016, R.drawable.img_evening_017, R.drawable.img_evening_018, R.drawable.img_evening_019,
     R.drawable.img_evening_020, R.drawable.img_evening_021, R.drawable.img_evening_022, R.drawable.img_evening_023,
     R.drawable.img_evening_024, R.drawable.img_evening_025, R.drawable.img_evening_026, R.drawable.img_evening_027,
     R.drawable.img_evening_028, R.drawable.img_evening_029, R.drawable.img_evening_030, R.drawable.img_evening_031,
     R.drawable.img_evening_032, R.drawable.img_evening_033, R.drawable.img_evening_034, R.drawable.img_evening_035,
     R.drawable.img_evening_036, R.drawable.img_evening_037, R.drawable.img_evening_038, R.drawable.img_evening_039,
     R.drawable.img_evening_040, R.drawable.img_evening_041, R.drawable.img_evening_042, R.drawable.img_evening_043,
     R.drawable.img_evening_044, R.drawable.img_evening_045, R.drawable.img_evening_046, R.drawable.img_evening_047,
     R.drawable.img_evening_048, R.drawable.img_evening_049, R.drawable.img_evening_050, R.drawable.img_evening_051,
     R.drawable.img_evening_052, R.drawable.img_evening_053, R.drawable.img_evening_054, R.drawable.img_evening_055,
     R.drawable.img_evening_056, R.drawable.img_evening_057, R.drawable.img_evening_058, R.drawable.img_evening_059,
     R.drawable.img_evening_060, R.drawable.img_evening_061, R.drawable.img_evening_062, R.drawable.img_evening_063,
     R.drawable.img_evening_064, R.drawable.img_evening_065, R.drawable.img_evening_066, R.drawable.img_evening_067,
     R.drawable.img_evening_068, R.drawable.img_evening_069,
    },
    {R.drawable.img_love_000, R.drawable.img_love_001, R.drawable.img_love_002, R.drawable.img_love_003,
     R.drawable.img_love_004, R.drawable.img_love_005, R.drawable.img_love_006, R.drawable.img_love_007,
     R.drawable.img_love_008, R.drawable.img_love_009, R.drawable.img_love_010, R.drawable.img_love_011,
     R.drawable.img_love_012, R.drawable.img_love_013, R.drawable.img_love_014, R.drawable.img_love_015,
     R.drawable.img_love_016, R.drawable.img_love_017, R.drawable.img_love_018, R.drawable.img_love_019,
     R.drawable.img_love_020, R.drawable.img_love_021, R.drawable.img_love_022, R.drawable.img_love_023,
     R.drawable.img_love_024, R.drawable.img_love_025, R.drawable.img_love_026, R.drawable.img_love_027,
     R.drawable.img_love_028, R.drawable.img_love_029, R.drawable.img_love_030, R.drawable.img_love_031,
     R.drawable.img_love_032,
    },
    {R.drawable.img_mic_000, R.drawable.img_mic_001, R.drawable.img_mic_002, R.drawable.img_mic_003,
     R.drawable.img_mic_004, R.drawable.img_mic_005, R.drawable.img_mic_006, R.drawable.img_mic_007,
     R.drawable.img_mic_008, R.drawable.img_mic_009, R.drawable.img_mic_010, R.drawable.img_mic_011,
     R.drawable.img_mic_012, R.drawable.img_mic_013, R.drawable.img_mic_014, R.drawable.img_mic_015,
     R.drawable.img_mic_016, R.drawable.img_mic_017, R.drawable.img_mic_018, R.drawable.img_mic_019,
     R.drawable.img_mic_020, R.drawable.img_mic_021, R.drawable.img_mic_022,
    },
    {R.drawable.img_morning_000, R.drawable.img_morning_001, R.drawable.img_morning_002, R.drawable.img_morning_003,
     R.drawable.img_morning_004, R.drawable.img_morning_005, R.drawable.img_morning_006, R.drawable.img_morning_007,
     R.drawable.img_morning_008, R.drawable.img_morning_009, R.drawable.img_morning_010, R.drawable.img_morning_011,
     R.drawable.img_morning_012, R.drawable.img_morning_013, R.drawable.img_morning_014, R.drawable.img_morning_015,
     R.drawable.img_morning_016, R.drawable.img_morning_017, R.drawable.img_morning_018, R.drawable.img_morning_019,
     R.drawable.img_morning_020, R.drawable.img_morning_021, R.drawable.img_morning_022, R.drawable.img_morning_023,
     R.drawable.img_morning_024, R.drawable.img_morning_025, R.drawable.img_morning_026, R.drawable.img_morning_027,
     R.drawable.img_morning_028, R.drawable.img_morning_029, R.drawable.img_morning_030, R.drawable.img_morning_031,
     R.drawable.img_morning_032, R.drawable.img_morning_033, R.drawable.img_morning_034, R.drawable.img_morning_035,
     R.drawable.img_morning_036, R.drawable.img_morning_037, R.drawable.img_morning_038, R.drawable.img_morning_039,
     R.drawable.img_morning_040, R.drawable.img_morning_041, R.drawable.img_morning_042, R.drawable.img_morning_043,
     R.drawable.img_morning_044, R.drawable.img_morning_045, R.drawable.img_morning_046, R.drawable.img_morning_047,
     R.drawable.img_morning_048,
    },
    {R.drawable.img_music_000, R.drawable.img_music_001, R.drawable.img_music_002, R.drawable.img_music_003,
     R.drawable.img_music_004, R.drawable.img_music_005, R.drawable.img_music_006, R.drawable.img_music_007,
     R.drawable.img_music_008, R.drawable.img_music_009,
    },
    {R.drawable.img_night_000, R.drawable.img_night_001, R.drawable.img_night_002, R.drawable.img_night_003,
     R.drawable.img_night_004, R.drawable.img_night_005, R.drawable.img_night_006, R.drawable.img_night_007,
     R.drawable.img_night_008, R.drawable.img_night_009, R.drawable.img_night_010, R.drawable.img_night_011,
     R.drawable.img_night_012, R.drawable.img_night_013, R.drawable.img_night_014, R.drawable.img_night_015,
     R.drawable.img_night_016, R.drawable.img_night_017, R.drawable.img_night_018, R.drawable.img_night_019,
     R.drawable.img_night_020, R.drawable.img_night_021, R.drawable.img_night_022, R.drawable.img_night_023,
     R.drawable.img_night_024, R.drawable.img_night_025, R.drawable.img_night_026, R.drawable.img_night_027,
     R.drawable.img_night_028, R.drawable.img_night_029, R.drawable.img_night_030, R.drawable.img_night_031,
     R.drawable.img_night_032, R.drawable.img_night_033, R.drawable.img_night_034, R.drawable.img_night_035,
     R.drawable.img_night_036, R.drawable.img_night_037, R.drawable.img_night_038, R.drawable.img_night_039,
     R.drawable.img_night_040, R.drawable.img_night_041, R.drawable.img_night_042, R.drawable.img_night_043,
     R.drawable.img_night_044, R.drawable.img_night_045, R.drawable.img_night_046, R.drawable.img_night_047,
     R.drawable.img_night_048,
    },
    {R.drawable.img_red_000, R.drawable.img_red_001, R.drawable.img_red_002, R.drawable.img_red_003,
     R.drawable.img_red_004, R.drawable.img_red_005, R.drawable.img_red_006, R.drawable.img_red_007,
     R.drawable.img_red_008, R.drawable.img_red_009, R.drawable.img_red_010, R.drawable.img_red_011,
     R.drawable.img_red_012, R.drawable.img_red_013, R.drawable.img_red_014, R.drawable.img_red_015,
     R.drawable.img_red_016, R.drawable.img_red_017, R.drawable.img_red_018, R.drawable.img_red_019,
     R.drawable.img_red_020, R.drawable.img_red_021, R.drawable.img_red_022, R.drawable.img_red_023,
     R.drawable.img_red_024, R.drawable.img_red_025, R.drawable.img_red_026, R.drawable.img_red_027,
     R.drawable.img_red_028, R.drawable.img_red_029, R.drawable.img_red_030, R.drawable.img_red_031,
     R.drawable.img_red_032, R.drawable.img_red_033, R.drawable.img_red_034, R.drawable.img_red_035,
     R.drawable.img_red_036, R.drawable.img_red_037, R.drawable.img_red_038, R.drawable.img_red_039,
     R.drawable.img_red_040, R.drawable.img_red_041, R.drawable.img_red_042, R.drawable.img_red_043,
     R.drawable.img_red_044, R.drawable.img_red_045, R.drawable.img_red_046, R.drawable.img_red_047,
     R.drawable.img_red_048,
    },
    {R.drawable.img_square_000, R.drawable.img_square_001, R.drawable.img_square_002, R.drawable.img_square_003,
     R.drawable.img_square_004, R.drawable.img_square_005, R.drawable.img_square_006, R.drawable.img_square_007,
     R.drawable.img_square_008, R.drawable.img_square_009, R.drawable.img_square_010, R.drawable.img_square_011,
     R.drawable.img_square_012, R.drawable.img_square_013, R.drawable.img_square_014, R.drawable.img_square_015,
     R.drawable.img_square_016, R.drawable.img_square_017, R.drawable.img_square_018, R.drawable.img_square_019,
     R.drawable.img_square_020, R.drawable.img_square_021, R.drawable.img_square_022, R.drawable.img_square_023,
     R.drawable.img_square_024, R.drawable.img_square_025, R.drawable.img_square_026, R.drawable.img_square_027,
     R.drawable.img_square_028, R.drawable.img_square_029, R.drawable.img_square_030, R.drawable.img_square_031,
     R.drawable.img_square_032, R.drawable.img_square_033, R.drawable.img_square_034, R.drawable.img_square_035,
     R.drawable.img_square_036, R.drawable.img_square_037, R.drawable.img_square_038, R.drawable.img_square_039,
     R.drawable.img_square_040,
    },
    {R.drawable.img_triangle_000, R.drawable.img_triangle_001, R.drawable.img_triangle_002, R.drawable.img_triangle_003,
     R.drawable.img_triangle_004, R.drawable.img_triangle_005, R.drawable.img_triangle_006, R.drawable.img_triangle_007,
     R.drawable.img_triangle_008, R.drawable.img_triangle_009, R.drawable.img_triangle_010, R.drawable.img_triangle_011,
     R.drawable.img_triangle_012, R.drawable.img_triangle_013, R.drawable.img_triangle_014, R.drawable.img_triangle_015,
     R.drawable.img_triangle_016, R.drawable.img_triangle_017, R.drawable.img_triangle_018, R.drawable.img_triangle_019,
     R.drawable.img_triangle_020, R.drawable.img_triangle_021, R.drawable.img_triangle_022, R.drawable.img_triangle_023,
     R.drawable.img_triangle_024, R.drawable.img_triangle_025, R.drawable.img_triangle_026, R.drawable.img_triangle_027,
     R.drawable.img_triangle_028, R.drawable.img_triangle_029, R.drawable.img_triangle_030, R.drawable.img_triangle_031,
     R.drawable.img_triangle_032, R.drawable.img_triangle_033, R.drawable.img_triangle_034, R.drawable.img_triangle_035,
     R.drawable.img_triangle_036, R.drawable.img_triangle_037, R.drawable.img_triangle_038, R.drawable.img_triangle_039,
     R.drawable.img_triangle_040,
    },
    {R.drawable.img_unknowingness1_000, R.drawable.img_unknowingness1_001, R.drawable.img_unknowingness1_002, R.drawable.img_unknowingness1_003,
     R.drawable.img_unknowingness1_004, R.drawable.img_unknowingness1_005, R.drawable.img_unknowingness1_006, R.drawable.img_unknowingness1_007,
     R.drawable.img_unknowingness1_008, R.drawable.img_unknowingness1_009, R.drawable.img_unknowingness1_010, R.drawable.img_unknowingness1_011,
     R.drawable.img_unknowingness1_012, R.drawable.img_unknowingness1_013, R.drawable.img_unknowingness1_014, R.drawable.img_unknowingness1_015,
     R.drawable.img_unknowingness1_016, R.drawable.img_unknowingness1_017, R.drawable.img_unknowingness1_018, R.drawable.img_unknowingness1_019,
     R.drawable.img_unknowingness1_020,
    },
    {R.drawable.img_unknowingness2_000, R.drawable.img_unknowingness2_001, R.drawable.img_unknowingness2_002, R.drawable.img_unknowingness2_003,
     R.drawable.img_unknowingness2_004, R.drawable.img_unknowingness2_005, R.drawable.img_unknowingness2_006, R.drawable.img_unknowingness2_007,
     R.drawable.img_unknowingness2_008, R.drawable.img_unknowingness2_009, R.drawable.img_unknowingness2_010, R.drawable.img_unknowingness2_011,
     R.drawable.img_unknowingness2_012, R.drawable.img_unknowingness2_013, R.drawable.img_unknowingness2_014, R.drawable.img_unknowingness2_015,
     R.drawable.img_unknowingness2_016,
    },
    {R.drawable.img_unknowingness3_000, R.drawable.img_unknowingness3_001, R.drawable.img_unknowingness3_002, R.drawable.img_unknowingness3_003,
     R.drawable.img_unknowingness3_004, R.drawable.img_unknowingness3_005, R.drawable.img_unknowingness3_006, R.drawable.img_unknowingness3_007,
     R.drawable.img_unknowingness3_008, R.drawable.img_unknowingness3_009, R.drawable.img_unknowingness3_010, R.drawable.img_unknowingness3_011,
     R.drawable.img_unknowingness3_012, R.drawable.img_unknowingness3_013, R.drawable.img_unknowingness3_014, R.drawable.img_unknowingness3_015,
     R.drawable.img_unknowingness3_016, R.drawable.img_unknowingness3_017, R.drawable.img_unknowingness3_018, R.drawable.img_unknowingness3_019,
     R.drawable.img_unknowingness3_020, R.drawable.img_unknowingness3_021, R.drawable.img_unknowingness3_022, R.drawable.img_unknowingness3_023,
     R.drawable.img_unknowingness3_024, R.drawable.img_unknowingness3_025, R.drawable.img_unknowingness3_026, R.drawable.img_unknowingness3_027,
     R.drawable.img_unknowingness3_028,
    },
    {R.drawable.img_white_000, R.drawable.img_white_001, R.drawable.img_white_002, R.drawable.img_white_003,
     R.drawable.img_white_004, R.drawable.img_white_005, R.drawable.img_white_006, R.drawable.img_white_007,
     R.drawable.img_white_008, R.drawable.img_white_009, R.drawable.img_white_010, R.drawable.img_white_011,
     R.drawable.img_white_012, R.drawable.img_white_013, R.drawable.img_white_014, R.drawable.img_white_015,
     R.drawable.img_white_016, R.drawable.img_white_017, R.drawable.img_white_018, R.drawable.img_white_019,
     R.drawable.img_white_020, R.drawable.img_white_021, R.drawable.img_white_022, R.drawable.img_white_023,
     R.drawable.img_white_024, R.drawable.img_white_025, R.drawable.img_white_026, R.drawable.img_white_027,
     R.drawable.img_white_028, R.drawable.img_white_029, R.drawable.img_white_030, R.drawable.img_white_031,
     R.drawable.img_white_032, R.drawable.img_white_033, R.drawable.img_white_034, R.drawable.img_white_035,
     R.drawable.img_white_036, R.drawable.img_white_037, R.drawable.img_white_038, R.drawable.img_white_039,
     R.drawable.img_white_040,
    },
    {R.drawable.img_yellow_000, R.drawable.img_yellow_001, R.drawable.img_yellow_002, R.drawable.img_yellow_003,
     R.drawable.img_yellow_004, R.drawable.img_yellow_005, R.drawable.img_yellow_006, R.drawable.img_yellow_007,
     R.drawable.img_yellow_008, R.drawable.img_yellow_009, R.drawable.img_yellow_010, R.drawable.img_yellow_011,
     R.drawable.img_yellow_012, R.drawable.img_yellow_013, R.drawable.img_yellow_014, R.drawable.img_yellow_015,
     R.drawable.img_yellow_016, R.drawable.img_yellow_017, R.drawable.img_yellow_018, R.drawable.img_yellow_019,
     R.drawable.img_yellow_020, R.drawable.img_yellow_021, R.drawable.img_yellow_022, R.drawable.img_yellow_023,
     R.drawable.img_yellow_024, R.drawable.img_yellow_025, R.drawable.img_yellow_026, R.drawable.img_yellow_027,
     R.drawable.img_yellow_028, R.drawable.img_yellow_029, R.drawable.img_yellow_030, R.drawable.img_yellow_031,
     R.drawable.img_yellow_032, R.drawable.img_yellow_033, R.drawable.img_yellow_034, R.drawable.img_yellow_035,
     R.drawable.img_yellow_036, R.drawable.img_yellow_037, R.drawable.img_yellow_038, R.drawable.img_yellow_039,
     R.drawable.img_yellow_040,
    },
    {R.drawable.img_talk_000, R.drawable.img_talk_004,//33
     R.drawable.img_talk_008, R.drawable.img_talk_012,
     R.drawable.img_talk_016, R.drawable.img_talk_020,
     R.drawable.img_talk_024,
    },
    {R.drawable.img_talk_arms_000, R.drawable.img_talk_arms_004,//34
     R.drawable.img_talk_arms_008, R.drawable.img_talk_arms_012,
     R.drawable.img_talk_arms_016, R.drawable.img_talk_arms_020,
     R.drawable.img_talk_arms_024,
    },
    {R.drawable.img_talk_mic_000, R.drawable.img_talk_mic_004,//35
     R.drawable.img_talk_mic_008, R.drawable.img_talk_mic_012,
     R.drawable.img_talk_mic_016, R.drawable.img_talk_mic_020,
     R.drawable.img_talk_mic_024,
    },
    {R.drawable.img_ready_arms_000, R.drawable.img_ready_arms_001,
     R.drawable.img_ready_arms_002, R.drawable.img_ready_arms_003,
     R.drawable.img_ready_arms_004, R.drawable.img_ready_arms_005,
     R.drawable.img_ready_arms_006, R.drawable.img_ready_arms_007,
     R.drawable.img_ready_arms_008, R.drawable.img_ready_arms_009,
     R.drawable.img_ready_arms_010, R.drawable.img_ready_arms_011,
     R.drawable.img_ready_arms_012, R.drawable.img_ready_arms_013,
     R.drawable.img_ready_arms_014, R.drawable.img_ready_arms_015,
     R.drawable.img_ready_arms_016, R.drawable.img_ready_arms_017,
     R.drawable.img_ready_arms_018, R.drawable.img_ready_arms_019,
     R.drawable.img_ready_arms_020, R.drawable.img_ready_arms_021,
     R.drawable.img_ready_arms_022, R.drawable.img_ready_arms_023,
     R.drawable.img_ready_arms_024,
    },
    {R.drawable.img_ready_mic_000, R.drawable.img_ready_mic_001,
     R.drawable.img_ready_mic_002, R.drawable.img_ready_mic_003,
     R.drawable.img_ready_mic_004, R.drawable.img_ready_mic_005,
     R.drawable.img_ready_mic_006, R.drawable.img_ready_mic_007,
     R.drawable.img_ready_mic_008, R.drawable.img_ready_mic_009, R.drawable.img_ready_mic_010,
     R.drawable.img_ready_mic_011, R.drawable.img_ready_mic_012, R.drawable.img_ready_mic_013,
     R.drawable.img_ready_mic_014, R.drawable.img_ready_mic_015, R.drawable.img_ready_mic_016,
     R.drawable.img_ready_mic_017,
    },
    {R.drawable.img_end_arms_000, R.drawable.img_end_arms_001,//38
     R.drawable.img_end_arms_002, R.drawable.img_end_arms_003,
     R.drawable.img_end_arms_004, R.drawable.img_end_arms_005,
     R.drawable.img_end_arms_006, R.drawable.img_end_arms_007,
     R.drawable.img_end_arms_008, R.drawable.img_end_arms_009,
     R.drawable.img_end_arms_010, R.drawable.img_end_arms_011,
    },
    {R.drawable.img_end_mic_000, R.drawable.img_end_mic_001,//39
     R.drawable.img_end_mic_002, R.drawable.img_end_mic_003,
     R.drawable.img_end_mic_004, R.drawable.img_end_mic_005,
     R.drawable.img_end_mic_006, R.drawable.img_end_mic_007,
     R.drawable.img_end_mic_008, R.drawable.img_end_mic_009,
     R.drawable.img_end_mic_010, R.drawable.img_end_mic_011,
     R.drawable.img_end_mic_012, R.drawable.img_end_mic_013,
     R.drawable.img_end_mic_014, R.drawable.img_end_mic_015,
     R.drawable.img_end_mic_016,
    },
    {R.drawable.img_music_loop_000, R.drawable.img_music_loop_001,//40
     R.drawable.img_music_loop_002, R.drawable.img_music_loop_003,
     R.drawable.img_music_loop_004, R.drawable.img_music_loop_005,
     R.drawable.img_music_loop_006, R.drawable.img_music_loop_007,
     R.drawable.img_music_loop_008, R.drawable.img_music_loop_009,
     R.drawable.img_music_loop_010, R.drawable.img_music_loop_011,
     R.drawable.img_music_loop_012, R.drawable.img_music_loop_013,
     R.drawable.img_music_loop_014, R.drawable.img_music_loop_015,
     R.drawable.img_music_loop_016, R.drawable.img_music_loop_017,
     R.drawable.img_music_loop_018, R.drawable.img_music_loop_019,
     R.drawable.img_music_loop_020, R.drawable.img_music_loop_021,
     R.drawable.img_music_loop_022, R.drawable.img_music_loop_023,
     R.drawable.img_music_loop_024,
    },
    {R.drawable.img_music_end_000, R.drawable.img_music_end_001,//41
      R.drawable.img_music_end_002, R.drawable.img_music_end_003,
      R.drawable.img_music_end_004, R.drawable.img_music_end_005,
      R.drawable.img_music_end_006, R.drawable.img_music_end_007,
      R.drawable.img_music_end_008, R.drawable.img_music_end_009,
      R.drawable.img_music_end_010, R.drawable.img_music_end_011,
      R.drawable.img_music_end_012, R.drawable.img_music_end_013,
      R.drawable.img_music_end_014, R.drawable.img_music_end_015,
    },


  };

  /**
   * Ten board images for the numbers 1 to 10, so number n sits at index n - 1. The table has the
   * same length and order as numberSoundIds, so one index yields a matching image and sound.
   * Worked example: 7 maps to index 6, which holds img_board_7 here and snd_number_7 in
   * numberSoundIds. 10 maps to the last index, 9. A number of 0 would give index -1, and 11 would
   * give index 10; both throw ArrayIndexOutOfBoundsException. Keep this array and numberSoundIds
   * the same length when adding entries.
   */
  static final int[] boardNumberImages = {//数字1~10
    R.drawable.img_board_1,R.drawable.img_board_2,R.drawable.img_board_3,
    R.drawable.img_board_4,R.drawable.img_board_5,R.drawable.img_board_6,
    R.drawable.img_board_7,R.drawable.img_board_8,R.drawable.img_board_9,
    R.drawable.img_board_10,
  };
  /**
   * Twenty-six board images for the letters A to Z in alphabetical order, at the same positions as
   * in alphabetSoundIds. A letter's index is its distance from A. Worked example: 'D' - 'A' = 68 -
   * 65 = 3, and index 3 holds img_board_d here and snd_alphabet_d there. Z lands on the last
   * index, 25. A lowercase letter minus 'A' gives 32 or more and runs past the end of the array,
   * so lowercase input must be converted to uppercase before this subtraction. Any new entry needs
   * the same position in alphabetSoundIds.
   */
  static final int[] boardLetterImages = {//アルファベットA~Z
    R.drawable.img_board_a,R.drawable.img_board_b,R.drawable.img_board_c,R.drawable.img_board_d,R.drawable.img_board_e,
    R.drawable.img_board_f,R.drawable.img_board_g,R.drawable.img_board_h,R.drawable.img_board_i,R.drawable.img_board_j,
    R.drawable.img_board_k,R.drawable.img_board_l,R.drawable.img_board_m,R.drawable.img_board_n,R.drawable.img_board_o,
    R.drawable.img_board_p,R.drawable.img_board_q,R.drawable.img_board_r,R.drawable.img_board_s,R.drawable.img_board_t,
    R.drawable.img_board_u,R.drawable.img_board_v,R.drawable.img_board_w,R.drawable.img_board_x,R.drawable.img_board_y,
    R.drawable.img_board_z,
  };
}

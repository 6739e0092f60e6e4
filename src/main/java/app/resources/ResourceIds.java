/*
 * Declares only static final data and no methods: a long run of int constants, each between 0 and
 * 66, followed by int arrays of positive eight- and ten-digit numbers. The arrays are built once
 * when the class is initialized, and nothing in the class reads or changes any field afterwards. A
 * constant serves as a position only in an array longer than its value. The same number recurs in
 * several arrays at different positions, so each constant has to be paired with the right array.
 * No method or initializer logic lives here, so no call order applies.
 */
package app.resources;

/**
 * Styleable attribute id arrays and the index of each attribute within them.
 */
public final class ResourceIds {
    /**
     * A position p works only on an array whose length is greater than p. A0 = 7 selects the
     * eighth entry: in styleable_a, which has 29 entries, that is 2130969093, while on
     * styleable_i, which has 2, it throws ArrayIndexOutOfBoundsException.
     */
    public static final int A0 = 7;
    /**
     * Each field here is a static final int set from a literal, so Java copies its value into
     * every class that reads it. If A1 changes from 36 to 37, a class compiled against the old
     * value keeps reading position 36 until it is rebuilt.
     */
    public static final int A1 = 36;
    public static final int A2 = 2;
    /**
     * A3, A4 and A5 all hold 1, as do F, G6, O5 and others. An equal number does not mean the same
     * entry: position 1 is 2130968664 in styleable_a but 2130969205 in styleable_R, so one of
     * these constants can replace another only when both address the same array.
     */
    public static final int A3 = 1;
    public static final int A4 = 1;
    public static final int A5 = 1;
    /**
     * Names ending in 6 climb by one from e6 = 2 to z6 = 23 and carry on as A6 = 24 through D6 =
     * 27. The largest of that run, 27, therefore needs an array of at least 28 entries;
     * styleable_d6 has exactly 28, and styleable_a, with 29, also has room.
     */
    public static final int A6 = 24;
    /**
     * Names ending in 7 rise by one with no gap from a7 = 5 through z7 = 30 and then A7 = 31
     * through Z7 = 56. Z7 = 56 needs at least 57 entries: styleable_z1, with 59, can take it, but
     * styleable_m8, with 55 and a last position of 54, would throw.
     */
    public static final int A7 = 31;
    /**
     * Uppercase names ending in 0 run unbroken from B0 = 11 to Z0 = 35 after A0 = 7. An entry's
     * position is fixed by its order in its array, so inserting one entry moves every later entry
     * up by one, and every constant that addresses one of those later slots has to rise by one
     * with it.
     */
    public static final int B0 = 11;
    /**
     * A1 = 36 through W1 = 58 form an unbroken run, and a8 = 59 through h8 = 66 continue it.
     * Values this high fit only the longest arrays: styleable_u0, with 46 entries, already stops
     * at position 45, and styleable_z1 stops at 58.
     */
    public static final int B1 = 37;
    public static final int B3 = 2;
    public static final int B4 = 2;
    public static final int B5 = 2;
    public static final int B6 = 25;
    public static final int B7 = 32;
    public static final int C0 = 12;
    public static final int C1 = 38;
    public static final int C3 = 3;
    public static final int C4 = 3;
    public static final int C5 = 3;
    public static final int C6 = 26;
    public static final int C7 = 33;
    public static final int D0 = 13;
    public static final int D1 = 39;
    public static final int D3 = 4;
    public static final int D4 = 4;
    public static final int D5 = 4;
    public static final int D6 = 27;
    public static final int D7 = 34;
    /**
     * E, T, W, J3, N5, F6 and the other constants holding 0 select the first entry, for example
     * 2130968657 in styleable_a. Position 0 exists in every array here except styleable_d, which
     * is empty, so even 0 throws there.
     */
    public static final int E = 0;
    public static final int E0 = 14;
    public static final int E1 = 40;
    public static final int E3 = 6;
    public static final int E5 = 5;
    public static final int E7 = 35;
    public static final int F = 1;
    public static final int F0 = 15;
    public static final int F1 = 41;
    public static final int F3 = 7;
    public static final int F5 = 6;
    public static final int F6 = 0;
    public static final int F7 = 36;
    public static final int G = 2;
    public static final int G0 = 16;
    public static final int G1 = 42;
    public static final int G3 = 8;
    public static final int G5 = 7;
    public static final int G6 = 1;
    public static final int G7 = 37;
    public static final int H = 3;
    public static final int H0 = 17;
    public static final int H1 = 43;
    public static final int H3 = 9;
    public static final int H5 = 8;
    public static final int H6 = 2;
    public static final int H7 = 38;
    public static final int I = 4;
    public static final int I0 = 18;
    public static final int I1 = 44;
    public static final int I5 = 9;
    public static final int I6 = 3;
    public static final int I7 = 39;
    public static final int J = 5;
    public static final int J0 = 19;
    public static final int J1 = 45;
    public static final int J3 = 0;
    public static final int J6 = 4;
    public static final int J7 = 40;
    public static final int K = 6;
    public static final int K0 = 20;
    public static final int K1 = 46;
    public static final int K3 = 1;
    public static final int K6 = 5;
    public static final int K7 = 41;
    public static final int L = 7;
    public static final int L0 = 21;
    public static final int L1 = 47;
    public static final int L3 = 2;
    public static final int L6 = 6;
    public static final int L7 = 42;
    public static final int M = 8;
    public static final int M0 = 22;
    public static final int M1 = 48;
    public static final int M3 = 3;
    public static final int M6 = 7;
    public static final int M7 = 43;
    public static final int N = 9;
    public static final int N0 = 23;
    public static final int N1 = 49;
    public static final int N3 = 4;
    public static final int N5 = 0;
    public static final int N6 = 8;
    public static final int N7 = 44;
    public static final int O = 10;
    public static final int O0 = 24;
    public static final int O1 = 50;
    public static final int O3 = 5;
    public static final int O4 = 0;
    public static final int O5 = 1;
    public static final int O6 = 9;
    public static final int O7 = 45;
    /**
     * Single uppercase letters E through P count 0 to 11 with no gap, so P = 11 needs at least 12
     * entries. styleable_D and styleable_R have exactly 12; styleable_t, with 4, has too few.
     */
    public static final int P = 11;
    public static final int P0 = 25;
    public static final int P1 = 51;
    public static final int P3 = 6;
    public static final int P4 = 1;
    public static final int P5 = 2;
    public static final int P6 = 11;
    public static final int P7 = 46;
    public static final int Q0 = 26;
    public static final int Q1 = 52;
    public static final int Q3 = 7;
    public static final int Q4 = 2;
    public static final int Q5 = 3;
    public static final int Q6 = 15;
    public static final int Q7 = 47;
    public static final int R0 = 27;
    public static final int R1 = 53;
    public static final int R3 = 8;
    public static final int R4 = 3;
    public static final int R5 = 4;
    public static final int R6 = 17;
    public static final int R7 = 48;
    public static final int S0 = 28;
    public static final int S1 = 54;
    public static final int S2 = 0;
    public static final int S3 = 9;
    public static final int S4 = 4;
    public static final int S5 = 5;
    public static final int S7 = 49;
    /**
     * T = 0 and U = 2, then W, X, Y and Z count 0 to 3 again. The single-letter names restart at 0
     * more than once, so a letter's place in the alphabet does not give its value.
     */
    public static final int T = 0;
    public static final int T0 = 29;
    public static final int T1 = 55;
    public static final int T2 = 1;
    public static final int T5 = 6;
    public static final int T6 = 0;
    public static final int T7 = 50;
    public static final int U = 2;
    public static final int U0 = 30;
    public static final int U1 = 56;
    public static final int U2 = 2;
    public static final int U3 = 0;
    public static final int U4 = 0;
    public static final int U5 = 7;
    public static final int U7 = 51;
    public static final int V0 = 31;
    public static final int V1 = 57;
    public static final int V2 = 3;
    public static final int V3 = 1;
    public static final int V4 = 1;
    public static final int V6 = 0;
    public static final int V7 = 52;
    public static final int W = 0;
    public static final int W0 = 32;
    public static final int W1 = 58;
    public static final int W3 = 2;
    public static final int W4 = 2;
    public static final int W6 = 1;
    public static final int W7 = 53;
    public static final int X = 1;
    public static final int X0 = 33;
    public static final int X3 = 3;
    public static final int X4 = 3;
    public static final int X6 = 2;
    public static final int X7 = 54;
    public static final int Y = 2;
    public static final int Y0 = 34;
    public static final int Y1 = 0;
    public static final int Y2 = 0;
    public static final int Y3 = 4;
    public static final int Y4 = 4;
    public static final int Y6 = 3;
    public static final int Y7 = 55;
    public static final int Z = 3;
    public static final int Z0 = 35;
    public static final int Z1 = 1;
    public static final int Z2 = 1;
    public static final int Z3 = 5;
    public static final int Z4 = 5;
    public static final int Z6 = 4;
    public static final int Z7 = 56;
    /**
     * Java names are case-sensitive, so a0 = 4 and A0 = 7 are two different constants. A slip in
     * case still compiles and silently selects another position instead of failing.
     */
    public static final int a0 = 4;
    public static final int a1 = 36;
    public static final int a3 = 2;
    public static final int a4 = 6;
    public static final int a5 = 6;
    public static final int a7 = 5;
    public static final int a8 = 59;
    public static final int b0 = 5;
    public static final int b1 = 37;
    public static final int b4 = 7;
    public static final int b5 = 7;
    public static final int b7 = 6;
    public static final int b8 = 60;
    public static final int c0 = 6;
    public static final int c1 = 38;
    public static final int c3 = 0;
    public static final int c4 = 11;
    public static final int c5 = 8;
    public static final int c7 = 7;
    public static final int c8 = 61;
    public static final int d0 = 7;
    public static final int d1 = 39;
    public static final int d3 = 1;
    public static final int d4 = 12;
    public static final int d5 = 9;
    public static final int d7 = 8;
    public static final int d8 = 62;
    public static final int e0 = 8;
    public static final int e1 = 40;
    public static final int e3 = 2;
    public static final int e5 = 10;
    public static final int e6 = 2;
    public static final int e7 = 9;
    public static final int e8 = 63;
    public static final int f0 = 9;
    public static final int f1 = 41;
    public static final int f3 = 3;
    public static final int f4 = 0;
    public static final int f5 = 11;
    public static final int f6 = 3;
    public static final int f7 = 10;
    public static final int f8 = 64;
    public static final int g0 = 10;
    public static final int g1 = 43;
    public static final int g3 = 4;
    public static final int g4 = 1;
    public static final int g5 = 12;
    public static final int g6 = 4;
    public static final int g7 = 11;
    public static final int g8 = 65;
    public static final int h0 = 11;
    public static final int h1 = 44;
    public static final int h3 = 5;
    public static final int h4 = 2;
    public static final int h5 = 13;
    public static final int h6 = 5;
    public static final int h7 = 12;
    /**
     * h8 = 66 is the largest value among these constants and the last slot of a 67-entry array
     * such as styleable_U6. Any shorter array throws when read at position 66.
     */
    public static final int h8 = 66;
    public static final int i0 = 12;
    public static final int i1 = 45;
    public static final int i3 = 6;
    public static final int i6 = 6;
    public static final int i7 = 13;
    public static final int j0 = 13;
    public static final int j3 = 7;
    public static final int j6 = 7;
    public static final int j7 = 14;
    /**
     * j8, k8 and l8 hold 0, 1 and 2, far below a8 to h8 at 59 to 66. A shared ending in a name
     * says nothing about which range a constant falls in.
     */
    public static final int j8 = 0;
    public static final int k0 = 14;
    public static final int k1 = 0;
    public static final int k3 = 8;
    public static final int k4 = 0;
    public static final int k6 = 8;
    public static final int k7 = 15;
    public static final int k8 = 1;
    public static final int l = 0;
    public static final int l0 = 15;
    public static final int l1 = 1;
    public static final int l3 = 9;
    public static final int l4 = 1;
    public static final int l6 = 9;
    public static final int l7 = 16;
    public static final int l8 = 2;
    public static final int m = 1;
    public static final int m0 = 16;
    public static final int m1 = 2;
    public static final int m3 = 10;
    public static final int m6 = 10;
    public static final int m7 = 17;
    public static final int n = 2;
    public static final int n0 = 17;
    public static final int n1 = 3;
    public static final int n2 = 0;
    public static final int n3 = 11;
    public static final int n4 = 0;
    public static final int n6 = 11;
    public static final int n7 = 18;
    /**
     * l, m and n hold 0 to 2, but o through s jump to 38 to 42. o = 38 is usable only on arrays of
     * 39 entries or more, such as styleable_z1 or styleable_u0.
     */
    public static final int o = 38;
    public static final int o0 = 18;
    public static final int o1 = 4;
    public static final int o2 = 1;
    public static final int o3 = 12;
    public static final int o4 = 1;
    public static final int o6 = 12;
    public static final int o7 = 19;
    public static final int p = 39;
    public static final int p0 = 19;
    public static final int p1 = 5;
    public static final int p3 = 13;
    public static final int p6 = 13;
    public static final int p7 = 20;
    public static final int q = 40;
    public static final int q0 = 20;
    public static final int q1 = 6;
    public static final int q3 = 14;
    public static final int q4 = 0;
    public static final int q5 = 0;
    public static final int q6 = 14;
    public static final int q7 = 21;
    public static final int r = 41;
    public static final int r2 = 0;
    public static final int r3 = 15;
    public static final int r4 = 1;
    public static final int r6 = 15;
    public static final int r7 = 22;
    public static final int s = 42;
    public static final int s3 = 16;
    public static final int s4 = 2;
    public static final int s6 = 16;
    public static final int s7 = 23;
    public static final int t0 = 3;
    public static final int t1 = 0;
    /**
     * t2 = 39 and u2 = 40 stand apart from the other names ending in 2 (A2, S2 to V2, Y2, Z2, n2,
     * o2, r2, y2, z2), which all stay between 0 and 3.
     */
    public static final int t2 = 39;
    public static final int t3 = 19;
    public static final int t6 = 17;
    public static final int t7 = 24;
    public static final int u1 = 1;
    public static final int u2 = 40;
    public static final int u3 = 20;
    public static final int u4 = 0;
    public static final int u6 = 18;
    public static final int u7 = 25;
    public static final int v = 2;
    public static final int v0 = 0;
    public static final int v4 = 1;
    public static final int v6 = 19;
    public static final int v7 = 26;
    public static final int w = 3;
    public static final int w0 = 1;
    public static final int w1 = 0;
    public static final int w3 = 0;
    public static final int w4 = 2;
    public static final int w5 = 0;
    public static final int w6 = 20;
    public static final int w7 = 27;
    public static final int x = 4;
    public static final int x0 = 3;
    public static final int x1 = 1;
    public static final int x3 = 1;
    public static final int x6 = 21;
    public static final int x7 = 28;
    public static final int y0 = 5;
    public static final int y1 = 2;
    public static final int y2 = 0;
    public static final int y3 = 2;
    public static final int y6 = 22;
    public static final int y7 = 29;
    public static final int z0 = 6;
    public static final int z2 = 1;
    public static final int z4 = 0;
    public static final int z5 = 0;
    public static final int z6 = 23;
    /**
     * z7 = 30 is followed in value by A7 = 31, declared far above. The fields are listed by name
     * rather than by value, so a run of consecutive values is spread across the list.
     */
    public static final int z7 = 30;
    /**
     * styleable_a holds 29 entries in ascending order, so its valid positions are 0 to 28. final
     * fixes which array the field refers to, not its contents: an assignment such as
     * styleable_a[0] = 5 compiles, and every later reader of the field would see it.
     */
    public static final int[] styleable_a = new int[] {2130968657, 2130968664, 2130968665, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969137, 2130969167, 2130969168, 2130969205, 2130969324, 2130969331, 2130969338, 2130969339, 2130969343, 2130969364, 2130969387, 2130969537, 2130969675, 2130969739, 2130969759, 2130969760, 2130969905, 2130969909, 2130970046, 2130970059};
    /**
     * styleable_b has one entry, so 0 is its only valid position. Its value 16842931 is also the
     * first entry of styleable_h2, styleable_j5 and styleable_O2.
     */
    public static final int[] styleable_b = new int[] {16842931};
    public static final int[] styleable_c = new int[] {16843071};
    /**
     * styleable_d is empty: its length is 0, a for-each loop over it runs zero times, and reading
     * any position, including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleable_d = new int[] {};
    /**
     * styleable_e shares ids with styleable_a but not their positions. 2130968657 and 2130968664
     * sit at 0 and 1 in both, while 2130969324 is at 3 here and at 13 in styleable_a, so a
     * constant meant for one array cannot index the other.
     */
    public static final int[] styleable_e = new int[] {2130968657, 2130968664, 2130969010, 2130969324, 2130969909, 2130970059};
    public static final int[] styleable_f = new int[] {2130969234, 2130969370};
    public static final int[] styleable_g = new int[] {16842994, 2130968719, 2130968720, 2130969524, 2130969525, 2130969665, 2130969849, 2130969854};
    public static final int[] styleable_h = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 here but at position 0 in styleable_j, and it is the only entry of
     * styleable_Y5.
     */
    public static final int[] styleable_i = new int[] {16842960, 16843161};
    public static final int[] styleable_j = new int[] {16843161, 16843849, 16843850, 16843851};
    /**
     * styleable_k has 43 entries, positions 0 to 42. Its run from 2130968772 to 2130968926 recurs
     * in the same order in styleable_z1, styleable_g2, styleable_k2 and styleable_K4. Here it
     * starts at position 3, after three smaller numbers, whereas in styleable_z1 it starts at 1.
     */
    public static final int[] styleable_k = new int[] {16842964, 16843919, 16844096, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968847, 2130968848, 2130968861, 2130968875, 2130968877, 2130968878, 2130968879, 2130968891, 2130968892, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969205, 2130969235, 2130969514, 2130969515, 2130969895};
    public static final int[] styleable_t = new int[] {2130969889, 2130969890, 2130969892, 2130969893};
    public static final int[] styleable_u = new int[] {2130968840, 2130968841, 2130969508, 2130969509, 2130969510};
    public static final int[] styleable_y = new int[] {16843033, 2130969878, 2130970044, 2130970045};
    public static final int[] styleable_z = new int[] {16843074, 2130970040, 2130970041, 2130970042};
    public static final int[] styleable_A = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] styleable_B = new int[] {16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969184, 2130969185, 2130969186, 2130969187, 2130969189, 2130969190, 2130969191, 2130969192, 2130969209, 2130969266, 2130969299, 2130969308, 2130969416, 2130969517, 2130969961, 2130970016};
    /**
     * styleable_C has well over a hundred entries, so every constant value from 0 to 66 is a valid
     * position in it. It opens with two eight-digit numbers, 16842839 and 16842926, before the
     * ten-digit ones; styleable_k and styleable_u0 follow the same small-then-large layout.
     */
    public static final int[] styleable_C = new int[] {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968622, 2130968623, 2130968624, 2130968625, 2130968650, 2130968693, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968722, 2130968723, 2130968956, 2130968966, 2130969023, 2130969024, 2130969025, 2130969027, 2130969028, 2130969029, 2130969030, 2130969047, 2130969049, 2130969060, 2130969108, 2130969158, 2130969163, 2130969164, 2130969173, 2130969178, 2130969196, 2130969197, 2130969201, 2130969202, 2130969204, 2130969338, 2130969357, 2130969520, 2130969521, 2130969522, 2130969523, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969705, 2130969706, 2130969707, 2130969738, 2130969740, 2130969767, 2130969769, 2130969770, 2130969771, 2130969799, 2130969804, 2130969806, 2130969807, 2130969865, 2130969866, 2130969923, 2130969984, 2130969986, 2130969987, 2130969988, 2130969990, 2130969991, 2130969992, 2130969993, 2130970004, 2130970005, 2130970062, 2130970063, 2130970066, 2130970067, 2130970113, 2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137};
    public static final int[] styleable_D = new int[] {2130968658, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130969340, 2130969341, 2130969612, 2130969683, 2130970111, 2130970112};
    public static final int[] styleable_Q = new int[] {16843065, 2130969329, 2130969365, 2130969626, 2130969838, 2130969840, 2130970076, 2130970079, 2130970081};
    /**
     * styleable_R shares 2130969698, 2130969700 and 2130969701 with styleable_V and styleable_G2.
     * They sit at positions 9 to 11 here, 16 to 18 in styleable_V and 3 to 5 in styleable_G2.
     */
    public static final int[] styleable_R = new int[] {2130968666, 2130969205, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969332, 2130969674, 2130969698, 2130969700, 2130969701};
    public static final int[] styleable_S = new int[] {16843072, 2130968849, 2130969381};
    /**
     * Positions 13 to 19 of styleable_V hold the seven numbers that make up styleable_G2, in the
     * same order. A lookup of 2130969562 therefore uses position 0 in styleable_G2 but needs
     * position 13 here.
     */
    public static final int[] styleable_V = new int[] {16843039, 16843040, 16843840, 2130968666, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130969317, 2130969562, 2130969563, 2130969564, 2130969698, 2130969700, 2130969701, 2130969704, 2130969811, 2130969814};
    public static final int[] styleable_r0 = new int[] {2130968632};
    public static final int[] styleable_s0 = new int[] {16843071, 16843072, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938, 2130969095, 2130969096, 2130969098, 2130969099, 2130969101};
    /**
     * styleable_u0 has 46 entries, positions 0 to 45. 2130969811 and 2130969814 sit side by side
     * at 41 and 42; the same pair fills all of styleable_m4 and positions 57 and 58 of
     * styleable_U6.
     */
    public static final int[] styleable_u0 = new int[] {16842804, 16842901, 16842904, 16842923, 16843014, 16843039, 16843087, 16843237, 2130968810, 2130968873, 2130968921, 2130968959, 2130968960, 2130968964, 2130968965, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968982, 2130968983, 2130968984, 2130968986, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969221, 2130969330, 2130969344, 2130969349, 2130969784, 2130969811, 2130969814, 2130969845, 2130970006, 2130970021};
    public static final int[] styleable_j1 = new int[] {2130968958, 2130968978, 2130968979, 2130968980, 2130969808, 2130969855, 2130969857};
    public static final int[] styleable_r1 = new int[] {2130969366, 2130969368, 2130969369};
    public static final int[] styleable_s1 = new int[] {2130968999, 2130969002};
    public static final int[] styleable_v1 = new int[] {2130969000, 2130969600, 2130969809};
    /**
     * styleable_z1 has 59 entries, positions 0 to 58. After the shared 2130968772 to 2130968926
     * run it carries its own tail, from 2130969014 to 2130970061, that styleable_k2 and
     * styleable_g2 lack.
     */
    public static final int[] styleable_z1 = new int[] {16842964, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968847, 2130968848, 2130968861, 2130968875, 2130968877, 2130968878, 2130968879, 2130968891, 2130968892, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969014, 2130969015, 2130969016, 2130969102, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969251, 2130969310, 2130969616, 2130969794, 2130969796, 2130969896, 2130970046, 2130970048, 2130970049, 2130970056, 2130970061};
    public static final int[] styleable_X1 = new int[] {2130969431, 2130969432};
    public static final int[] styleable_a2 = new int[] {16843173, 16843551, 16844359, 2130968633, 2130969411};
    public static final int[] styleable_b2 = new int[] {16843015, 2130968717, 2130968725, 2130968726};
    /**
     * styleable_c2, styleable_d2, styleable_f2 and styleable_M2 all begin with 16842948 and share
     * long stretches. Their lengths and insertions differ, so a position valid for one of them
     * points at a different number, or past the end, in another.
     */
    public static final int[] styleable_c2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968639, 2130968675, 2130968676, 2130968677, 2130968951, 2130969084, 2130969085, 2130969183, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969320, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969483, 2130969484, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969498, 2130969512, 2130969659, 2130969660, 2130969713, 2130969725, 2130969731, 2130969761, 2130969762, 2130969763, 2130970084, 2130970086, 2130970088, 2130970118};
    public static final int[] styleable_d2 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968675, 2130968676, 2130968677, 2130968840, 2130968841, 2130968951, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969081, 2130969084, 2130969085, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969320, 2130969424, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969483, 2130969484, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969498, 2130969503, 2130969512};
    public static final int[] styleable_e2 = new int[] {2130969087, 2130969730};
    /**
     * styleable_f2 matches styleable_c2 up to 16843072 at position 12, then inserts 16843189 and
     * 16843190. From there every shared number sits two places later; for example 16843551 is at
     * 13 in styleable_c2 but at 15 here.
     */
    public static final int[] styleable_f2 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968639, 2130968675, 2130968676, 2130968677, 2130968951, 2130969080, 2130969084, 2130969085, 2130969156, 2130969183, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969320, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969478, 2130969479, 2130969480, 2130969481, 2130969483, 2130969484, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969498, 2130969512, 2130969659, 2130969660, 2130969713, 2130969725, 2130969731, 2130969763, 2130970086, 2130970088};
    public static final int[] styleable_g2 = new int[] {16842964, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968847, 2130968848, 2130968861, 2130968875, 2130968877, 2130968878, 2130968879, 2130968891, 2130968892, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969410, 2130969894};
    public static final int[] styleable_h2 = new int[] {16842931, 2130969428, 2130969429, 2130969430, 2130969482, 2130969496, 2130969497};
    public static final int[] styleable_i2 = new int[] {2130968648, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969622};
    public static final int[] styleable_j2 = new int[] {2130968646, 2130968647, 2130968674, 2130969022, 2130969188, 2130969316, 2130969864, 2130970028};
    /**
     * styleable_k2 has 37 entries and ends with 2130969205 at position 36. The same number is at
     * position 12 in styleable_a and at 1 in styleable_R.
     */
    public static final int[] styleable_k2 = new int[] {16842964, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968847, 2130968848, 2130968861, 2130968875, 2130968877, 2130968878, 2130968879, 2130968891, 2130968892, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969205};
    public static final int[] styleable_l2 = new int[] {2130969013, 2130969205, 2130969245, 2130969330, 2130969845, 2130969851};
    public static final int[] styleable_m2 = new int[] {2130968678, 2130968679};
    public static final int[] styleable_p2 = new int[] {16842766, 2130968666, 2130968667, 2130968692, 2130968849, 2130969205, 2130969221, 2130969257, 2130969258, 2130969330, 2130969342, 2130969614, 2130969757, 2130969784, 2130969811, 2130969814, 2130969845, 2130970105};
    public static final int[] styleable_q2 = new int[] {2130968678};
    /**
     * styleable_s2 puts 16842927 before 16842964, so the shared run begins at position 2 rather
     * than 1. It also adds 2130968885 and 2130968886 inside that run, so 2130968891 sits at
     * position 32 here but at 29 in styleable_k2.
     */
    public static final int[] styleable_s2 = new int[] {16842927, 16842964, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968847, 2130968848, 2130968861, 2130968875, 2130968877, 2130968878, 2130968879, 2130968885, 2130968886, 2130968891, 2130968892, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969398, 2130969518};
    public static final int[] styleable_v2 = new int[] {2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306};
    public static final int[] styleable_w2 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969298, 2130969307, 2130969308, 2130969309, 2130970093};
    public static final int[] styleable_x2 = new int[] {16843017, 16843264, 2130969311};
    public static final int[] styleable_B2 = new int[] {16842755, 16842960, 16842961};
    /**
     * styleable_C2 is styleable_B2 without its middle entry, so 16842961 moves from position 2
     * there to position 1 here.
     */
    public static final int[] styleable_C2 = new int[] {16842755, 16842961};
    public static final int[] styleable_D2 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] styleable_E2 = new int[] {16843173, 16844052};
    public static final int[] styleable_F2 = new int[] {2130968635, 2130968689, 2130968711, 2130969107, 2130969127, 2130969359, 2130969360, 2130969361, 2130969362, 2130969696, 2130969786, 2130969787, 2130969791, 2130970120};
    /**
     * styleable_G2 has seven entries, positions 0 to 6. Any constant value from 7 upward reads
     * past its end.
     */
    public static final int[] styleable_G2 = new int[] {2130969562, 2130969563, 2130969564, 2130969698, 2130969700, 2130969701, 2130969704};
    public static final int[] styleable_H2 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969130, 2130969315, 2130969659, 2130969661, 2130970084, 2130970086, 2130970088};
    public static final int[] styleable_I2 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969130, 2130969315, 2130969659, 2130969661, 2130970086, 2130970088, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126};
    public static final int[] styleable_J2 = new int[] {2130969130, 2130969183, 2130969315, 2130969408, 2130969661, 2130969713, 2130969719, 2130969720, 2130969721, 2130969722, 2130969858, 2130970086};
    /**
     * styleable_K2 and styleable_I2 both have 21 entries and agree on positions 0 to 15. Their
     * last five differ by one: position 16 holds 2130970121 here and 2130970122 in styleable_I2,
     * so a constant pointing past 15 reaches a different number in each.
     */
    public static final int[] styleable_K2 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969130, 2130969315, 2130969659, 2130969661, 2130970086, 2130970088, 2130970121, 2130970122, 2130970123, 2130970124, 2130970125};
    public static final int[] styleable_L2 = new int[] {2130969315, 2130969661, 2130969662, 2130969663, 2130969685, 2130969687, 2130969688, 2130970090, 2130970091, 2130970092, 2130970115, 2130970116, 2130970117};
    public static final int[] styleable_M2 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968675, 2130968676, 2130968677, 2130968951, 2130969084, 2130969085, 2130969320, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969483, 2130969484, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969498, 2130969512, 2130969613, 2130969618, 2130969625, 2130969629};
    public static final int[] styleable_N2 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130969168, 2130969176, 2130969619, 2130969844};
    public static final int[] styleable_O2 = new int[] {16842931, 16842996, 16842997, 16843137};
    public static final int[] styleable_P2 = new int[] {2130969363, 2130969367};
    public static final int[] styleable_Q2 = new int[] {16843436, 16843437};
    public static final int[] styleable_R2 = new int[] {2130968659, 2130968660, 2130968661, 2130968662};
    public static final int[] styleable_W2 = new int[] {2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577};
    public static final int[] styleable_X2 = new int[] {16843296, 2130969852, 2130969853};
    /**
     * 2130968666 and 2130968667 sit at positions 6 and 7 here. They are at 1 and 2 in styleable_p2
     * and styleable_s8, and at 4 and 5 in styleable_M5.
     */
    public static final int[] styleable_b3 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130969115, 2130969205, 2130969343, 2130969345, 2130969346, 2130969347, 2130969350, 2130969351, 2130969784, 2130969811, 2130969814, 2130969897, 2130969898};
    public static final int[] styleable_v3 = new int[] {2130968957, 2130969808, 2130969857};
    public static final int[] styleable_z3 = new int[] {16843277, 2130969144, 2130969145, 2130969146, 2130969147, 2130969681, 2130969768, 2130970143, 2130970144, 2130970145};
    public static final int[] styleable_I3 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969379, 2130969391, 2130969392, 2130969399, 2130969400, 2130969404};
    public static final int[] styleable_T3 = new int[] {16843237, 2130968935, 2130968959, 2130968961, 2130968962, 2130968963, 2130968964, 2130969784, 2130969811, 2130969814, 2130969891, 2130969897, 2130969898};
    public static final int[] styleable_e4 = new int[] {2130968725, 2130968950, 2130970107};
    public static final int[] styleable_i4 = new int[] {2130969169, 2130969174, 2130969175, 2130969177, 2130969417};
    /**
     * styleable_j4 is styleable_e4 without 2130968950. As a result 2130970107 is at position 1
     * here, at 2 in styleable_e4 and at 0 in styleable_b6, where it is the only entry.
     */
    public static final int[] styleable_j4 = new int[] {2130968725, 2130970107};
    public static final int[] styleable_m4 = new int[] {2130969811, 2130969814};
    public static final int[] styleable_p4 = new int[] {16843958, 16844159, 2130969517};
    /**
     * styleable_p4 and styleable_t4 differ only at position 0, which holds 16843958 there and
     * 16842804 here. Positions 1 and 2 hold the same two numbers in both.
     */
    public static final int[] styleable_t4 = new int[] {16842804, 16844159, 2130969517};
    public static final int[] styleable_x4 = new int[] {2130969001, 2130969409};
    public static final int[] styleable_y4 = new int[] {2130969538, 2130969540, 2130969674, 2130969906, 2130970047};
    public static final int[] styleable_E4 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] styleable_F4 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968634, 2130969088, 2130969350, 2130969351, 2130969684, 2130969839, 2130970069};
    public static final int[] styleable_G4 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969756, 2130969899};
    public static final int[] styleable_H4 = new int[] {2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635};
    public static final int[] styleable_I4 = new int[] {2130968638, 2130968639, 2130969183, 2130969658, 2130969660, 2130969713, 2130969761, 2130969762, 2130969763, 2130970086};
    public static final int[] styleable_J4 = new int[] {2130969686, 2130969689};
    public static final int[] styleable_K4 = new int[] {16842964, 2130968643, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968847, 2130968848, 2130968861, 2130968875, 2130968877, 2130968878, 2130968879, 2130968891, 2130968892, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969129, 2130969424, 2130969636, 2130969659, 2130969846};
    public static final int[] styleable_L4 = new int[] {2130969148, 2130969425};
    public static final int[] styleable_M4 = new int[] {2130969957, 2130969958, 2130969959};
    public static final int[] styleable_N4 = new int[] {16843093, 16843097, 16843173, 2130969561, 2130969811};
    public static final int[] styleable_T4 = new int[] {2130968666, 2130969205, 2130969377, 2130969378, 2130969383, 2130969384, 2130969388, 2130969389, 2130969390, 2130969402, 2130969403, 2130969404, 2130969415, 2130969620};
    public static final int[] styleable_i5 = new int[] {2130969323, 2130969386, 2130969621, 2130969698, 2130969704};
    public static final int[] styleable_j5 = new int[] {16842931, 16842964, 16842973, 16843039, 2130968696, 2130968849, 2130969174, 2130969175, 2130969194, 2130969205, 2130969323, 2130969378, 2130969380, 2130969382, 2130969383, 2130969384, 2130969385, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969401, 2130969404, 2130969405, 2130969620, 2130969811, 2130969814, 2130969900, 2130969901, 2130969902, 2130969903, 2130970071};
    public static final int[] styleable_k5 = new int[] {2130968997, 2130969955};
    public static final int[] styleable_l5 = new int[] {2130968649, 2130969179, 2130969180, 2130969181, 2130969516, 2130969609, 2130969617, 2130969664, 2130969679, 2130969691, 2130969785, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130970072, 2130970073, 2130970074};
    public static final int[] styleable_m5 = new int[] {16843126, 16843465, 2130969695};
    public static final int[] styleable_n5 = new int[] {2130969888};
    public static final int[] styleable_o5 = new int[] {16842972, 16843551, 2130969470, 2130969659, 2130970118};
    public static final int[] styleable_p5 = new int[] {2130969600};
    public static final int[] styleable_r5 = new int[] {2130969627, 2130970110};
    public static final int[] styleable_s5 = new int[] {2130969697, 2130969703};
    public static final int[] styleable_t5 = new int[] {16842948, 16842964, 16842987, 16842993, 16843049, 16843050, 2130968739, 2130968749, 2130968750, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968847, 2130968848, 2130968861, 2130968862, 2130968891, 2130968892, 2130968918, 2130968919, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969426, 2130969782, 2130969863, 2130969879};
    public static final int[] styleable_u5 = new int[] {2130969372};
    public static final int[] styleable_v5 = new int[] {2130968685};
    public static final int[] styleable_x5 = new int[] {16842970, 16843039, 16843296, 16843364, 2130969003, 2130969079, 2130969150, 2130969318, 2130969352, 2130969423, 2130969764, 2130969765, 2130969797, 2130969798, 2130969904, 2130969913, 2130970119};
    public static final int[] styleable_y5 = new int[] {2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120};
    public static final int[] styleable_J5 = new int[] {2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969811, 2130969814, 2130969897, 2130969898};
    public static final int[] styleable_K5 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130969321, 2130969322, 2130969413, 2130969414, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970037, 2130970038, 2130970039, 2130970043, 2130970076, 2130970077, 2130970078, 2130970080};
    public static final int[] styleable_L5 = new int[] {2130969860, 2130969861, 2130969862};
    public static final int[] styleable_M5 = new int[] {16843039, 2130968613, 2130968640, 2130968663, 2130968666, 2130968667, 2130969205, 2130969610};
    public static final int[] styleable_V5 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969739};
    public static final int[] styleable_W5 = new int[] {16842960, 2130969086};
    /**
     * styleable_X5 holds the same six numbers in the same order as styleable_h, yet the two fields
     * refer to separate arrays. == between them is false while java.util.Arrays.equals is true, so
     * only a content comparison treats them as equal.
     */
    public static final int[] styleable_X5 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] styleable_Y5 = new int[] {16843161};
    public static final int[] styleable_Z5 = new int[] {2130969151};
    public static final int[] styleable_a6 = new int[] {16843044, 16843045, 16843074, 2130969848, 2130969872, 2130969919, 2130969920, 2130969924, 2130970034, 2130970035, 2130970036, 2130970075, 2130970082, 2130970083};
    public static final int[] styleable_b6 = new int[] {2130970107};
    public static final int[] styleable_c6 = new int[] {16842754, 16842994, 16843087};
    /**
     * styleable_d6 has 28 entries, positions 0 to 27. It begins with 2130968799 and 2130968818,
     * then runs almost without gaps from 2130969927 up to 2130969954.
     */
    public static final int[] styleable_d6 = new int[] {2130968799, 2130968818, 2130969927, 2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948, 2130969950, 2130969952, 2130969953, 2130969954};
    /**
     * styleable_E6 and styleable_B both end with 2130970016. It sits at position 18 here, with 19
     * entries, and at 21 in styleable_B, with 22 entries.
     */
    public static final int[] styleable_E6 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16844165, 2130968801, 2130968802, 2130969299, 2130969308, 2130969961, 2130970016};
    public static final int[] styleable_S6 = new int[] {2130970011};
    /**
     * styleable_U6 has 67 entries, positions 0 to 66, so it is long enough for h8 = 66. Its entry
     * at that last position is 2130969912.
     */
    public static final int[] styleable_U6 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969236, 2130969325, 2130969326, 2130969327, 2130969328, 2130969333, 2130969334, 2130969336, 2130969337, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969727, 2130969728, 2130969729, 2130969753, 2130969754, 2130969755, 2130969811, 2130969814, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969910, 2130969911, 2130969912};
    public static final int[] styleable_i8 = new int[] {16842804, 2130969219, 2130969220};
    /**
     * styleable_m8 has 55 entries, positions 0 to 54. Values such as Z7 = 56, W1 = 58 or h8 = 66
     * lie past its end.
     */
    public static final int[] styleable_m8 = new int[] {16842927, 16842964, 16843072, 16843087, 2130968718, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968847, 2130968848, 2130968849, 2130968858, 2130968859, 2130968861, 2130968891, 2130968892, 2130969011, 2130969012, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969537, 2130969539, 2130969611, 2130969620, 2130969672, 2130969673, 2130969739, 2130969905, 2130969907, 2130969908, 2130970046, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970057, 2130970058};
    public static final int[] styleable_n8 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666};
    public static final int[] styleable_o8 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970084};
    public static final int[] styleable_p8 = new int[] {16842960, 2130968656, 2130969082, 2130969083, 2130969199, 2130969425, 2130969656, 2130969713, 2130969880, 2130970085, 2130970087};
    public static final int[] styleable_q8 = new int[] {2130969086, 2130969777, 2130969778, 2130969779, 2130969780};
    public static final int[] styleable_r8 = new int[] {16842752, 16842964, 16842970, 2130968739, 2130968749, 2130968750, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968790, 2130968791, 2130968792, 2130968793, 2130968817, 2130968847, 2130968848, 2130968861, 2130968875, 2130968877, 2130968878, 2130968879, 2130968891, 2130968892, 2130968918, 2130968919, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969699, 2130969702, 2130970026};
    public static final int[] styleable_s8 = new int[] {16842964, 2130968666, 2130968667};
    /**
     * styleable_t8 holds only 16842948, the number that opens styleable_c2, styleable_d2,
     * styleable_f2, styleable_M2 and styleable_t5.
     */
    public static final int[] styleable_t8 = new int[] {16842948};
    /**
     * 16842960 is at position 0 in styleable_u8, styleable_i, styleable_W5 and styleable_p8. It
     * sits at position 1 in styleable_c2, styleable_B2 and styleable_E4.
     */
    public static final int[] styleable_u8 = new int[] {16842960, 16842994, 16842995};
}

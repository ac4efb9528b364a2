/*
 * Holds two groups of public static final values that other code reads through the class name: int
 * fields named with an index prefix and int arrays named with a styleable prefix. No field gets a
 * value where it is declared. The static block assigns each field exactly once, so the whole set
 * comes into being when the class is first initialized. The index values are non-negative
 * positions from 0 to 62, and the arrays are fixed lists of ints. Nothing here ties a given index
 * field to a given array, so each pairing lives entirely in the code that reads them. There are no
 * methods and no instance state, so no call order applies beyond the JVM's own class
 * initialization.
 */
package app.res;

/**
 * Every field is a blank final that the static block assigns, rather than one initialized with a
 * constant expression, so none of them is a compile-time constant. A reader in another class
 * fetches the value when it runs, rather than having the value fixed into that class when it is
 * compiled. A changed value here therefore reaches readers without rebuilding them. These fields
 * also cannot serve as switch case labels or annotation arguments. The first read of any field
 * runs the whole static block, which creates every array at that moment.
 */
public final class ResourceIds {
    /**
     * Each index field is an int meant as a position into one of the arrays below. Values repeat
     * freely across names: indexA3, indexB4, indexF3, indexI6, indexP, indexP1 and indexP4 all
     * hold 0. Two fields with equal values may belong to different arrays, and a value never tells
     * you which array it serves. Before using one, find the array its reader pairs it with and
     * confirm the value is less than that array's length.
     */
    public static final int indexA0;
    public static final int indexA1;
    public static final int indexA2;
    public static final int indexA3;
    public static final int indexA5;
    public static final int indexA6;
    public static final int indexB0;
    public static final int indexB1;
    public static final int indexB2;
    public static final int indexB3;
    public static final int indexB4;
    public static final int indexB5;
    public static final int indexB6;
    public static final int indexC0;
    public static final int indexC1;
    public static final int indexC2;
    public static final int indexC3;
    public static final int indexC4;
    public static final int indexC5;
    public static final int indexC6;
    public static final int indexD0;
    public static final int indexD1;
    public static final int indexD2;
    public static final int indexD4;
    public static final int indexD5;
    public static final int indexD6;
    /**
     * The index fields whose names carry no digit suffix, like this one, hold values from 0 to 10
     * in the block below, with indexZ at 10. Used as positions, they therefore need an array of at
     * least 11 elements. indexP, indexl and indexv each hold 0, and the names after each of them
     * count upward from there.
     */
    public static final int indexE;
    public static final int indexE0;
    public static final int indexE1;
    public static final int indexE2;
    public static final int indexE4;
    public static final int indexE5;
    public static final int indexE6;
    public static final int indexF;
    public static final int indexF0;
    public static final int indexF1;
    public static final int indexF2;
    public static final int indexF3;
    public static final int indexF4;
    public static final int indexF5;
    public static final int indexF6;
    public static final int indexG;
    public static final int indexG0;
    public static final int indexG1;
    public static final int indexG2;
    public static final int indexG4;
    public static final int indexG5;
    public static final int indexG6;
    public static final int indexH;
    public static final int indexH0;
    public static final int indexH1;
    public static final int indexH2;
    public static final int indexH4;
    public static final int indexH5;
    public static final int indexI;
    public static final int indexI0;
    public static final int indexI1;
    public static final int indexI2;
    public static final int indexI4;
    public static final int indexI5;
    public static final int indexI6;
    public static final int indexJ;
    public static final int indexJ0;
    public static final int indexJ1;
    public static final int indexJ2;
    public static final int indexJ4;
    public static final int indexJ5;
    public static final int indexJ6;
    public static final int indexK;
    public static final int indexK0;
    public static final int indexK1;
    public static final int indexK2;
    public static final int indexK4;
    public static final int indexK5;
    public static final int indexK6;
    public static final int indexL;
    public static final int indexL0;
    public static final int indexL1;
    public static final int indexL2;
    public static final int indexL5;
    public static final int indexM0;
    public static final int indexM1;
    public static final int indexM2;
    public static final int indexM5;
    public static final int indexN0;
    public static final int indexN1;
    public static final int indexN5;
    public static final int indexO0;
    public static final int indexO2;
    public static final int indexO5;
    public static final int indexP;
    public static final int indexP0;
    public static final int indexP1;
    public static final int indexP2;
    public static final int indexP4;
    public static final int indexP5;
    public static final int indexQ;
    public static final int indexQ0;
    public static final int indexQ2;
    public static final int indexQ3;
    public static final int indexQ4;
    public static final int indexQ5;
    public static final int indexR;
    public static final int indexR0;
    public static final int indexR1;
    public static final int indexR3;
    public static final int indexR4;
    public static final int indexR5;
    public static final int indexS;
    public static final int indexS1;
    public static final int indexS2;
    public static final int indexS3;
    public static final int indexS4;
    public static final int indexS5;
    public static final int indexT;
    public static final int indexT0;
    public static final int indexT2;
    public static final int indexT3;
    public static final int indexT4;
    public static final int indexT5;
    public static final int indexU;
    public static final int indexU0;
    public static final int indexU2;
    public static final int indexU3;
    public static final int indexU4;
    public static final int indexU5;
    public static final int indexV;
    public static final int indexV0;
    public static final int indexV2;
    public static final int indexV3;
    public static final int indexV4;
    public static final int indexV5;
    public static final int indexW;
    public static final int indexW0;
    public static final int indexW1;
    public static final int indexW2;
    public static final int indexW3;
    public static final int indexW4;
    public static final int indexW5;
    public static final int indexX;
    public static final int indexX0;
    public static final int indexX1;
    public static final int indexX2;
    public static final int indexX3;
    public static final int indexX5;
    public static final int indexY;
    public static final int indexY0;
    public static final int indexY1;
    public static final int indexY2;
    public static final int indexY3;
    public static final int indexY5;
    public static final int indexZ;
    public static final int indexZ0;
    public static final int indexZ2;
    public static final int indexZ3;
    public static final int indexZ5;
    public static final int indexa0;
    public static final int indexa4;
    public static final int indexa6;
    public static final int indexb3;
    public static final int indexb4;
    public static final int indexb6;
    public static final int indexc1;
    public static final int indexc3;
    public static final int indexc4;
    public static final int indexc6;
    public static final int indexd1;
    public static final int indexd3;
    public static final int indexd4;
    public static final int indexd6;
    public static final int indexe0;
    public static final int indexe3;
    public static final int indexe4;
    public static final int indexe5;
    public static final int indexe6;
    public static final int indexf0;
    public static final int indexf1;
    public static final int indexf3;
    public static final int indexf4;
    public static final int indexf6;
    public static final int indexg0;
    public static final int indexg1;
    public static final int indexg3;
    public static final int indexg4;
    public static final int indexg6;
    public static final int indexh0;
    public static final int indexh1;
    public static final int indexh3;
    public static final int indexh4;
    public static final int indexh6;
    public static final int indexi0;
    public static final int indexi3;
    public static final int indexi4;
    public static final int indexi5;
    public static final int indexi6;
    public static final int indexj0;
    public static final int indexj3;
    public static final int indexj4;
    public static final int indexj5;
    public static final int indexj6;
    public static final int indexk0;
    public static final int indexk3;
    public static final int indexk4;
    public static final int indexk5;
    public static final int indexk6;
    public static final int indexl;
    public static final int indexl0;
    public static final int indexl5;
    public static final int indexl6;
    public static final int indexm;
    public static final int indexm0;
    public static final int indexm2;
    public static final int indexm5;
    public static final int indexm6;
    public static final int indexn;
    public static final int indexn0;
    public static final int indexn2;
    public static final int indexn3;
    public static final int indexn5;
    public static final int indexn6;
    public static final int indexo;
    public static final int indexo0;
    public static final int indexo3;
    public static final int indexo5;
    public static final int indexo6;
    public static final int indexp;
    public static final int indexp0;
    public static final int indexp5;
    public static final int indexp6;
    public static final int indexq;
    public static final int indexq0;
    public static final int indexq3;
    public static final int indexq5;
    public static final int indexq6;
    public static final int indexr;
    public static final int indexr0;
    public static final int indexr3;
    public static final int indexr4;
    public static final int indexr5;
    public static final int indexr6;
    public static final int indexs;
    public static final int indexs0;
    public static final int indexs2;
    public static final int indexs5;
    public static final int indexs6;
    public static final int indext0;
    public static final int indext3;
    public static final int indext5;
    public static final int indext6;
    public static final int indexu0;
    public static final int indexu2;
    public static final int indexu3;
    public static final int indexu5;
    public static final int indexu6;
    public static final int indexv;
    public static final int indexv0;
    public static final int indexv2;
    public static final int indexv6;
    public static final int indexw;
    public static final int indexw0;
    public static final int indexw1;
    public static final int indexw2;
    public static final int indexw3;
    public static final int indexw4;
    public static final int indexw5;
    public static final int indexw6;
    public static final int indexx0;
    public static final int indexx1;
    public static final int indexx2;
    public static final int indexx3;
    public static final int indexx6;
    public static final int indexy0;
    public static final int indexy2;
    public static final int indexy3;
    public static final int indexy4;
    public static final int indexy5;
    public static final int indexy6;
    public static final int indexz0;
    public static final int indexz1;
    public static final int indexz2;
    public static final int indexz5;
    public static final int indexz6;
    /**
     * Each styleable field refers to one int array that the static block creates. The final
     * modifier fixes only the reference, not the elements, which can still be written. Every
     * reader receives this same instance rather than a copy, so a write through any reference
     * would be seen by all readers. Treat the contents as read-only, and copy an array, for
     * example with clone, before changing it locally. Lengths are fixed at creation and range
     * widely: zero elements for styleabled and 127 for styleableB.
     */
    public static final int[] styleablea;
    public static final int[] styleableb;
    public static final int[] styleablec;
    public static final int[] styleabled;
    public static final int[] styleablee;
    public static final int[] styleablef;
    public static final int[] styleableg;
    public static final int[] styleableh;
    public static final int[] styleablei;
    public static final int[] styleablej;
    public static final int[] styleablek;
    public static final int[] styleablet;
    public static final int[] styleableu;
    public static final int[] styleablex;
    public static final int[] styleabley;
    public static final int[] styleablez;
    public static final int[] styleableA;
    public static final int[] styleableB;
    public static final int[] styleableC;
    public static final int[] styleableD;
    public static final int[] styleableM;
    public static final int[] styleableN;
    public static final int[] styleableO;
    public static final int[] styleableb0;
    public static final int[] styleablec0;
    public static final int[] styleabled0;
    public static final int[] styleableS0;
    public static final int[] styleablea1;
    public static final int[] styleableb1;
    public static final int[] styleablee1;
    public static final int[] styleablei1;
    public static final int[] styleablej1;
    public static final int[] styleablek1;
    public static final int[] styleablel1;
    public static final int[] styleablem1;
    public static final int[] styleablen1;
    public static final int[] styleableo1;
    public static final int[] styleablep1;
    public static final int[] styleableq1;
    public static final int[] styleabler1;
    public static final int[] styleables1;
    public static final int[] styleablet1;
    public static final int[] styleableu1;
    public static final int[] styleablev1;
    public static final int[] styleabley1;
    public static final int[] styleableO1;
    public static final int[] styleableQ1;
    public static final int[] styleableT1;
    public static final int[] styleableU1;
    public static final int[] styleableV1;
    public static final int[] styleableZ1;
    public static final int[] styleablea2;
    public static final int[] styleableb2;
    public static final int[] styleablec2;
    public static final int[] styleabled2;
    public static final int[] styleablee2;
    public static final int[] styleablef2;
    public static final int[] styleableg2;
    public static final int[] styleableh2;
    public static final int[] styleablei2;
    public static final int[] styleablej2;
    public static final int[] styleablek2;
    public static final int[] styleablel2;
    public static final int[] styleableo2;
    public static final int[] styleablep2;
    public static final int[] styleableq2;
    public static final int[] styleabler2;
    public static final int[] styleablet2;
    public static final int[] styleableN2;
    public static final int[] styleableR2;
    public static final int[] styleablea3;
    public static final int[] styleablel3;
    public static final int[] styleablem3;
    public static final int[] styleablep3;
    public static final int[] styleables3;
    public static final int[] styleablev3;
    public static final int[] styleablez3;
    public static final int[] styleableD3;
    public static final int[] styleableE3;
    public static final int[] styleableG3;
    public static final int[] styleableH3;
    public static final int[] styleableI3;
    public static final int[] styleableJ3;
    public static final int[] styleableK3;
    public static final int[] styleableL3;
    public static final int[] styleableM3;
    public static final int[] styleableN3;
    public static final int[] styleableO3;
    public static final int[] styleableP3;
    public static final int[] styleablel4;
    public static final int[] styleablem4;
    public static final int[] styleablen4;
    public static final int[] styleableo4;
    public static final int[] styleablep4;
    public static final int[] styleableq4;
    public static final int[] styleables4;
    public static final int[] styleablet4;
    public static final int[] styleableu4;
    public static final int[] styleablev4;
    public static final int[] styleablex4;
    public static final int[] styleablez4;
    public static final int[] styleableA4;
    public static final int[] styleableL4;
    public static final int[] styleableM4;
    public static final int[] styleableN4;
    public static final int[] styleableO4;
    public static final int[] styleableX4;
    public static final int[] styleableY4;
    public static final int[] styleableZ4;
    public static final int[] styleablea5;
    public static final int[] styleableb5;
    public static final int[] styleablec5;
    public static final int[] styleabled5;
    public static final int[] styleablef5;
    public static final int[] styleableg5;
    public static final int[] styleableh5;
    public static final int[] styleablev5;
    public static final int[] styleablex5;
    public static final int[] styleableH6;
    public static final int[] styleableL6;
    public static final int[] styleableM6;
    public static final int[] styleableN6;
    public static final int[] styleableO6;
    public static final int[] styleableP6;
    public static final int[] styleableQ6;
    public static final int[] styleableR6;
    public static final int[] styleableS6;
    public static final int[] styleableT6;

    /**
     * An instance created here has no fields of its own, because all data sits in static fields
     * that are read as ResourceIds.indexA0, ResourceIds.styleablea and so on. An instance
     * therefore reaches nothing beyond what the class name already reaches, and holding one keeps
     * no state.
     */
    public ResourceIds() {
    }

    static {
        // Each assignment below runs once, when the JVM initializes the class. The JVM's class
        // initialization lock makes the assigned values visible to any thread that reads them
        // afterwards. Java requires every blank static final to be assigned exactly once in this
        // block. Deleting an assignment, or adding a second one for the same field, is a compile
        // error, so adding a field means adding its assignment here as well. The order of these
        // assignments has no effect, because no value is computed from another.
        indexA0 = 23;
        indexA1 = 1;
        indexA2 = 6;
        indexA3 = 0;
        indexA5 = 2;
        // A position only works when it is less than the length of the array it indexes. This
        // value of 56 needs at least 57 elements. styleableB[56] is in range because that array
        // has 127 elements. styleablea[56] throws ArrayIndexOutOfBoundsException, because
        // styleablea has 29 elements and its last valid position is 28. The suffix-6 values rise
        // to 62 a few lines below, so the same length check applies to them.
        indexA6 = 56;
        indexB0 = 24;
        indexB1 = 2;
        indexB2 = 7;
        indexB3 = 1;
        indexB4 = 0;
        indexB5 = 3;
        indexB6 = 57;
        indexC0 = 25;
        indexC1 = 3;
        indexC2 = 8;
        indexC3 = 2;
        indexC4 = 1;
        indexC5 = 4;
        indexC6 = 58;
        indexD0 = 26;
        indexD1 = 4;
        indexD2 = 9;
        indexD4 = 2;
        indexD5 = 5;
        indexD6 = 59;
        indexE = 1;
        indexE0 = 27;
        indexE1 = 5;
        indexE2 = 10;
        indexE4 = 3;
        indexE5 = 6;
        indexE6 = 60;
        indexF = 2;
        indexF0 = 28;
        indexF1 = 6;
        indexF2 = 11;
        indexF3 = 0;
        indexF4 = 4;
        indexF5 = 7;
        indexF6 = 61;
        indexG = 3;
        indexG0 = 29;
        indexG1 = 7;
        indexG2 = 12;
        indexG4 = 5;
        indexG5 = 8;
        // 62 is the largest value assigned to any index field. An array with 63 or more elements
        // accepts every index value in the class, while smaller arrays accept only some of them.
        // Each pairing of an index with an array therefore has to be checked on its own.
        indexG6 = 62;
        indexH = 4;
        indexH0 = 30;
        indexH1 = 8;
        indexH2 = 13;
        indexH4 = 6;
        indexH5 = 9;
        indexI = 5;
        indexI0 = 31;
        indexI1 = 9;
        indexI2 = 14;
        indexI4 = 7;
        indexI5 = 10;
        // The suffix-6 group does not climb steadily. After indexG6 reaches 62 it restarts here,
        // with 0, 1 and 2 for indexI6, indexJ6 and indexK6, and then it resumes at 28 with
        // indexa6. Neighbouring names need not share an array or a range. A value cannot be
        // checked by comparing it with the fields listed next to it; it can only be checked
        // against the array it is used with.
        indexI6 = 0;
        indexJ = 6;
        indexJ0 = 32;
        indexJ1 = 10;
        indexJ2 = 15;
        indexJ4 = 8;
        indexJ5 = 11;
        indexJ6 = 1;
        indexK = 7;
        indexK0 = 33;
        indexK1 = 11;
        indexK2 = 16;
        indexK4 = 9;
        indexK5 = 12;
        indexK6 = 2;
        indexL = 8;
        indexL0 = 34;
        indexL1 = 12;
        indexL2 = 19;
        indexL5 = 13;
        indexM0 = 35;
        indexM1 = 15;
        indexM2 = 20;
        indexM5 = 14;
        indexN0 = 36;
        indexN1 = 16;
        indexN5 = 15;
        indexO0 = 37;
        indexO2 = 0;
        indexO5 = 16;
        indexP = 0;
        indexP0 = 39;
        indexP1 = 0;
        indexP2 = 1;
        indexP4 = 0;
        indexP5 = 17;
        indexQ = 1;
        indexQ0 = 40;
        indexQ2 = 2;
        indexQ3 = 0;
        indexQ4 = 1;
        indexQ5 = 18;
        indexR = 2;
        indexR0 = 41;
        indexR1 = 0;
        indexR3 = 1;
        indexR4 = 2;
        indexR5 = 19;
        indexS = 3;
        indexS1 = 1;
        indexS2 = 1;
        indexS3 = 2;
        indexS4 = 3;
        indexS5 = 20;
        indexT = 4;
        indexT0 = 0;
        indexT2 = 2;
        indexT3 = 3;
        indexT4 = 4;
        indexT5 = 21;
        indexU = 5;
        indexU0 = 1;
        indexU2 = 3;
        indexU3 = 4;
        indexU4 = 5;
        indexU5 = 22;
        indexV = 6;
        indexV0 = 2;
        indexV2 = 4;
        indexV3 = 5;
        indexV4 = 6;
        indexV5 = 23;
        indexW = 7;
        indexW0 = 3;
        indexW1 = 0;
        indexW2 = 6;
        // indexW2 and indexW3 both hold 6, and the pairs that follow do the same: indexX2 and
        // indexX3 hold 7, indexY2 and indexY3 hold 8, indexZ2 and indexZ3 hold 9. They remain
        // independent fields, so changing one leaves its partner unchanged. Anyone moving a
        // position has to update every field meant to follow it.
        indexW3 = 6;
        indexW4 = 7;
        indexW5 = 24;
        indexX = 8;
        indexX0 = 4;
        indexX1 = 1;
        indexX2 = 7;
        indexX3 = 7;
        indexX5 = 25;
        indexY = 9;
        indexY0 = 5;
        indexY1 = 2;
        indexY2 = 8;
        indexY3 = 8;
        indexY5 = 26;
        indexZ = 10;
        indexZ0 = 6;
        indexZ2 = 9;
        indexZ3 = 9;
        indexZ5 = 27;
        indexa0 = 11;
        indexa4 = 10;
        indexa6 = 28;
        indexb3 = 0;
        indexb4 = 11;
        indexb6 = 29;
        indexc1 = 0;
        indexc3 = 1;
        indexc4 = 12;
        indexc6 = 30;
        indexd1 = 1;
        indexd3 = 2;
        indexd4 = 13;
        indexd6 = 31;
        indexe0 = 0;
        indexe3 = 3;
        indexe4 = 14;
        indexe5 = 0;
        indexe6 = 32;
        indexf0 = 1;
        indexf1 = 0;
        indexf3 = 4;
        indexf4 = 15;
        indexf6 = 33;
        indexg0 = 3;
        indexg1 = 1;
        indexg3 = 5;
        indexg4 = 16;
        indexg6 = 34;
        indexh0 = 4;
        indexh1 = 2;
        indexh3 = 6;
        indexh4 = 17;
        indexh6 = 35;
        indexi0 = 5;
        indexi3 = 7;
        indexi4 = 18;
        indexi5 = 0;
        indexi6 = 36;
        indexj0 = 6;
        indexj3 = 8;
        indexj4 = 19;
        indexj5 = 1;
        indexj6 = 37;
        indexk0 = 7;
        indexk3 = 9;
        indexk4 = 20;
        indexk5 = 2;
        indexk6 = 38;
        indexl = 0;
        indexl0 = 8;
        indexl5 = 3;
        indexl6 = 39;
        indexm = 1;
        indexm0 = 9;
        indexm2 = 0;
        indexm5 = 4;
        indexm6 = 40;
        indexn = 2;
        indexn0 = 10;
        indexn2 = 1;
        indexn3 = 0;
        indexn5 = 5;
        indexn6 = 41;
        indexo = 3;
        indexo0 = 11;
        indexo3 = 1;
        indexo5 = 6;
        indexo6 = 42;
        indexp = 4;
        indexp0 = 12;
        indexp5 = 7;
        indexp6 = 43;
        indexq = 5;
        indexq0 = 13;
        indexq3 = 0;
        indexq5 = 8;
        indexq6 = 44;
        indexr = 6;
        indexr0 = 14;
        indexr3 = 1;
        indexr4 = 0;
        indexr5 = 9;
        indexr6 = 45;
        indexs = 7;
        indexs0 = 15;
        indexs2 = 0;
        indexs5 = 10;
        indexs6 = 46;
        indext0 = 16;
        indext3 = 0;
        indext5 = 12;
        indext6 = 47;
        indexu0 = 17;
        indexu2 = 0;
        indexu3 = 1;
        indexu5 = 14;
        indexu6 = 48;
        indexv = 0;
        indexv0 = 18;
        indexv2 = 1;
        indexv6 = 49;
        indexw = 1;
        indexw0 = 19;
        indexw1 = 0;
        indexw2 = 2;
        indexw3 = 0;
        indexw4 = 0;
        indexw5 = 0;
        indexw6 = 50;
        indexx0 = 20;
        indexx1 = 1;
        indexx2 = 3;
        indexx3 = 1;
        indexx6 = 51;
        indexy0 = 21;
        indexy2 = 4;
        indexy3 = 2;
        indexy4 = 0;
        indexy5 = 0;
        indexy6 = 52;
        indexz0 = 22;
        indexz1 = 0;
        indexz2 = 5;
        indexz5 = 1;
        // This is the last index assignment. None of the array assignments that follow reads an
        // index field, so the two groups neither depend on each other nor on the order in which
        // they appear.
        indexz6 = 55;
        // The array holds 29 values, so its valid positions run from 0 to 28. The values are
        // listed in ascending order. Keep that order when editing, because Arrays.binarySearch on
        // this array gives a defined result only while it is sorted.
        styleablea = new int[]{2130968643, 2130968650, 2130968651, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840,
                2130968841, 2130968880, 2130968908, 2130968909, 2130968937, 2130969035, 2130969043, 2130969051,
                2130969052, 2130969071, 2130969085, 2130969105, 2130969221, 2130969296, 2130969346, 2130969366,
                2130969367, 2130969469, 2130969472, 2130969575, 2130969585};
        // The array has a single element, so position 0 is its only valid one, and any index
        // holding 1 or more is out of range here. The same value also opens styleablek2 and
        // styleabler1. Those are separate array objects, so a change to one never appears in the
        // others.
        styleableb = new int[]{16842931};
        styleablec = new int[]{16843071};
        // The array has zero elements. Its length is 0, a for-each loop over it runs no
        // iterations, and reading any position, even 0, throws ArrayIndexOutOfBoundsException. Any
        // code that applies an index field to this array must test the length first.
        styleabled = new int[0];
        // A value can appear in several arrays at different positions. For example, 2130969035
        // sits at position 13 in styleablea and at position 3 here. A position found by searching
        // one array therefore cannot be reused on another. Likewise, the first two values match
        // the first two of styleablea only by coincidence of order, not through any shared
        // storage.
        styleablee = new int[]{2130968643, 2130968650, 2130968790, 2130969035, 2130969472, 2130969585};
        styleablef = new int[]{2130968961, 2130969091};
        styleableg = new int[]{16842994, 2130968705, 2130968706, 2130969209, 2130969210, 2130969286, 2130969426, 2130969428};
        // styleableZ4 is assigned exactly these six values in this order, but it is a separate
        // array object. styleableh == styleableZ4 is false while Arrays.equals(styleableh,
        // styleableZ4) is true. Writing into one leaves the other unchanged.
        styleableh = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleablei = new int[]{16842960, 16843161};
        styleablej = new int[]{16843161, 16843849, 16843850, 16843851};
        styleablek = new int[]{16842964, 16843919, 16844096, 2130968937, 2130968962, 2130969195, 2130969196, 2130969463};
        styleablet = new int[]{2130969457, 2130969458, 2130969460, 2130969461};
        styleableu = new int[]{2130969193, 2130969194};
        styleablex = new int[]{16843033, 2130969448, 2130969573, 2130969574};
        styleabley = new int[]{16843074, 2130969569, 2130969570, 2130969571};
        styleablez = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        styleableA = new int[]{16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968917, 2130968918,
                2130968920, 2130968922, 2130968924, 2130968925, 2130968926, 2130968927, 2130968940, 2130968991,
                2130969013, 2130969022, 2130969129, 2130969198, 2130969522, 2130969552};
        // The array holds 127 values, so its valid positions run from 0 to 126. The two smaller
        // values come first and the rest follow in ascending order. A new value inserted out of
        // that order breaks the sorting, and any insertion or removal shifts every later position
        // by one.
        styleableB = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
                2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
                2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
                2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
                2130968607, 2130968608, 2130968612, 2130968615, 2130968616, 2130968617, 2130968618, 2130968636,
                2130968677, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968708, 2130968709,
                2130968725, 2130968734, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809,
                2130968810, 2130968817, 2130968818, 2130968825, 2130968851, 2130968899, 2130968904, 2130968905,
                2130968910, 2130968912, 2130968929, 2130968930, 2130968933, 2130968934, 2130968936, 2130969051,
                2130969083, 2130969205, 2130969206, 2130969207, 2130969208, 2130969211, 2130969212, 2130969213,
                2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969322, 2130969323,
                2130969324, 2130969345, 2130969347, 2130969378, 2130969381, 2130969382, 2130969383, 2130969402,
                2130969405, 2130969407, 2130969408, 2130969445, 2130969446, 2130969486, 2130969533, 2130969535,
                2130969536, 2130969537, 2130969539, 2130969540, 2130969541, 2130969542, 2130969546, 2130969548,
                2130969592, 2130969593, 2130969600, 2130969601, 2130969631, 2130969641, 2130969642, 2130969643,
                2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650};
        styleableC = new int[]{2130968644, 2130968655, 2130968657, 2130969053, 2130969255, 2130969302, 2130969630};
        styleableD = new int[]{16843065, 2130969040, 2130969086, 2130969267, 2130969418, 2130969420, 2130969608, 2130969611,
                2130969613};
        styleableM = new int[]{2130968652, 2130968937, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130969044,
                2130969316, 2130969318, 2130969319};
        styleableN = new int[]{2130968652, 2130968937, 2130969097, 2130969100, 2130969102, 2130969103, 2130969106, 2130969118,
                2130969119, 2130969120, 2130969128, 2130969264};
        styleableO = new int[]{16843840, 2130968652, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968670,
                2130968671, 2130968672, 2130969028, 2130969411, 2130969414};
        styleableb0 = new int[]{2130968623};
        styleablec0 = new int[]{16843071, 16843072, 2130968712, 2130968713, 2130968714, 2130968716, 2130968717, 2130968718,
                2130968842, 2130968843, 2130968845, 2130968846, 2130968848};
        // This first line carries nine values where most lines carry eight. Line breaks inside an
        // array initializer have no effect: only the order of values counts, since positions are
        // what the index fields refer to. Rewrapping these lines changes nothing, while inserting
        // or removing a value moves every later element to a new position.
        styleabled0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968728, 2130968729,
                2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741,
                2130968742, 2130968743, 2130968744, 2130968745, 2130968750, 2130968751, 2130968752, 2130968754,
                2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968951,
                2130969042, 2130969072, 2130969077, 2130969391, 2130969411, 2130969414, 2130969422, 2130969549,
                2130969553};
        styleableS0 = new int[]{2130968727, 2130968746, 2130968747, 2130968748, 2130969409, 2130969429, 2130969431};
        styleablea1 = new int[]{2130969087, 2130969089, 2130969090};
        styleableb1 = new int[]{2130968779, 2130968782};
        styleablee1 = new int[]{2130968780, 2130969247, 2130969410};
        styleablei1 = new int[]{2130968800, 2130968801, 2130968849, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968,
                2130968969, 2130968970, 2130969258, 2130969397, 2130969399, 2130969464, 2130969575, 2130969576,
                2130969591};
        styleablej1 = new int[]{2130969137, 2130969138};
        styleablek1 = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969125};
        styleablel1 = new int[]{16843015, 2130968703, 2130968710, 2130968711};
        // This array and styleablep1 begin with the same thirteen values, but they diverge after
        // that, so they cannot be treated as interchangeable. Compare them position by position
        // before applying an index meant for one of them to the other.
        styleablem1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968659,
                2130968660, 2130968661, 2130968720, 2130968831, 2130968832, 2130968916, 2130968993, 2130968994,
                2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002,
                2130969003, 2130969004, 2130969005, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011,
                2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
                2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
                2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
                2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
                2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
                2130969179, 2130969180, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
                2130969188, 2130969189, 2130969280, 2130969281, 2130969331, 2130969339, 2130969617, 2130969619,
                2130969632};
        styleablen1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
                16843071, 16843072, 16843699, 16843700, 16843840, 2130968659, 2130968660, 2130968661, 2130968720,
                2130968828, 2130968831, 2130968832, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997,
                2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005,
                2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969131, 2130969139, 2130969140,
                2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
                2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
                2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
                2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
                2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180,
                2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
                2130969192};
        styleableo1 = new int[]{2130968834, 2130969343};
        // After the shared opening, this array inserts 16843189 and 16843190 at positions 13 and
        // 14. As a result, 16843551, which is at position 13 in styleablem1, is at position 15
        // here. Further values differ in both directions: 2130968894 appears only here, and
        // 2130969632 appears only in styleablem1. A position valid for one of the two arrays picks
        // a different value in the other.
        styleablep1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968627, 2130968659, 2130968660, 2130968661, 2130968720, 2130968831, 2130968832, 2130968894,
                2130968916, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999,
                2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969007, 2130969008,
                2130969009, 2130969010, 2130969011, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
                2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
                2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
                2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
                2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
                2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969182, 2130969183, 2130969184,
                2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969280, 2130969281, 2130969331,
                2130969339, 2130969617, 2130969619};
        styleableq1 = new int[]{2130969124, 2130969462};
        styleabler1 = new int[]{16842931, 2130969134, 2130969135, 2130969136, 2130969181, 2130969190, 2130969191};
        styleables1 = new int[]{2130968635, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968881,
                2130968882};
        styleablet1 = new int[]{2130968632, 2130968633, 2130968658, 2130968803, 2130968923, 2130969027, 2130969444, 2130969557};
        styleableu1 = new int[]{2130968799, 2130968937, 2130968971, 2130969042, 2130969422, 2130969427};
        styleablev1 = new int[]{2130968662, 2130968663};
        styleabley1 = new int[]{16842766, 2130968652, 2130968653, 2130968676, 2130968937, 2130968951, 2130968978, 2130968979,
                2130969042, 2130969054, 2130969257, 2130969365, 2130969391, 2130969411, 2130969414, 2130969422,
                2130969626};
        styleableO1 = new int[]{2130968662};
        styleableQ1 = new int[]{2130969114, 2130969199};
        styleableT1 = new int[]{2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020};
        styleableU1 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969012, 2130969021, 2130969022, 2130969023,
                2130969624};
        styleableV1 = new int[]{16843017, 16843264, 2130969024};
        styleableZ1 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        styleablea2 = new int[]{16843173, 16844052};
        styleableb2 = new int[]{2130968626, 2130968693, 2130968850, 2130968870, 2130969314, 2130969392, 2130969393, 2130969395,
                2130969634};
        styleablec2 = new int[]{2130969316, 2130969318, 2130969319};
        styleabled2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968873, 2130969026, 2130969280, 2130969282, 2130969617, 2130969619};
        styleablee2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968873, 2130969026, 2130969280, 2130969282, 2130969617, 2130969619, 2130969636,
                2130969637, 2130969638, 2130969639};
        styleablef2 = new int[]{2130968873, 2130968916, 2130969026, 2130969122, 2130969282, 2130969331, 2130969333, 2130969334,
                2130969335, 2130969336, 2130969432, 2130969617};
        // This array and styleablee2 both hold 20 values and match for positions 0 to 15. From
        // position 16 onward they are offset by one: position 16 here holds 2130969635, while
        // position 16 of styleablee2 holds 2130969636, which this array keeps at position 17. An
        // index that works for one of them returns a neighbouring value when read from the other.
        styleableg2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968873, 2130969026, 2130969280, 2130969282, 2130969617, 2130969619, 2130969635,
                2130969636, 2130969637, 2130969638};
        styleableh2 = new int[]{2130969026, 2130969282, 2130969283, 2130969284, 2130969304, 2130969306, 2130969307, 2130969621,
                2130969622, 2130969623};
        styleablei2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968659, 2130968660, 2130968661, 2130968720, 2130968831, 2130968832, 2130969139, 2130969140,
                2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148,
                2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
                2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164,
                2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969173,
                2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969182,
                2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969256,
                2130969261, 2130969266, 2130969270};
        styleablej2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968909, 2130968911, 2130969262, 2130969421};
        styleablek2 = new int[]{16842931, 16842996, 16842997, 16843137};
        styleablel2 = new int[]{2130969084, 2130969088};
        styleableo2 = new int[]{16843436, 16843437};
        styleablep2 = new int[]{2130968645, 2130968646, 2130968647, 2130968648};
        styleableq2 = new int[]{2130969224, 2130969225, 2130969226, 2130969227, 2130969228};
        styleabler2 = new int[]{16843296};
        styleablet2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968858,
                2130968937, 2130969071, 2130969073, 2130969074, 2130969075, 2130969078, 2130969079, 2130969391,
                2130969411, 2130969414, 2130969465, 2130969466};
        styleableN2 = new int[]{2130968726, 2130969409, 2130969431};
        styleableR2 = new int[]{16843277, 2130968883, 2130968884, 2130968885, 2130968886, 2130969301, 2130969380, 2130969651,
                2130969652, 2130969653};
        styleablea3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969098, 2130969107, 2130969108, 2130969115,
                2130969116, 2130969120};
        styleablel3 = new int[]{16843237, 2130968715, 2130968728, 2130968730, 2130968731, 2130968732, 2130969391, 2130969411,
                2130969414, 2130969459, 2130969465, 2130969466};
        // styleablep3 on the next line is assigned the same two values in the same order, yet it
        // is a separate array. The two compare unequal with == and equal with Arrays.equals, and
        // neither changes when the other does.
        styleablem3 = new int[]{2130968710, 2130969627};
        styleablep3 = new int[]{2130968710, 2130969627};
        styleables3 = new int[]{2130969411, 2130969414};
        styleablev3 = new int[]{16843958, 16844159, 2130969198};
        styleablez3 = new int[]{16842804, 16844159, 2130969198};
        styleableD3 = new int[]{2130968781, 2130969123};
        styleableE3 = new int[]{2130969295};
        styleableG3 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        styleableH3 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968625, 2130968835,
                2130969078, 2130969079, 2130969303, 2130969419, 2130969603};
        styleableI3 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969364, 2130969467};
        styleableJ3 = new int[]{2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276};
        styleableK3 = new int[]{2130968627, 2130968916, 2130969279, 2130969281, 2130969331, 2130969617};
        styleableL3 = new int[]{2130969305, 2130969308};
        styleableM3 = new int[]{2130968630, 2130968872, 2130969131, 2130969277, 2130969280, 2130969423};
        styleableN3 = new int[]{2130968887, 2130969132};
        styleableO3 = new int[]{2130969519, 2130969520, 2130969521};
        styleableP3 = new int[]{16842964, 16842973, 16843039, 2130968937, 2130969033, 2130969097, 2130969099, 2130969101,
                2130969102, 2130969103, 2130969104, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
                2130969112, 2130969113, 2130969117, 2130969120, 2130969264, 2130969411, 2130969414};
        styleablel4 = new int[]{2130968778, 2130969518};
        styleablem4 = new int[]{2130968913, 2130968914, 2130968915, 2130969197, 2130969252, 2130969260, 2130969285, 2130969299,
                2130969309, 2130969604, 2130969605, 2130969606};
        styleablen4 = new int[]{16843126, 16843465, 2130969313};
        styleableo4 = new int[]{2130969456};
        styleablep4 = new int[]{16842972, 16843551, 2130969170, 2130969280, 2130969632};
        styleableq4 = new int[]{2130969247};
        styleables4 = new int[]{2130969268, 2130969629};
        styleablet4 = new int[]{2130969315, 2130969321};
        styleableu4 = new int[]{16842948, 16842987, 16842993, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986,
                2130969133, 2130969390, 2130969443, 2130969449};
        styleablev4 = new int[]{2130969093};
        styleablex4 = new int[]{2130968669};
        styleablez4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968783, 2130968827, 2130968888, 2130969029,
                2130969080, 2130969130, 2130969369, 2130969370, 2130969400, 2130969401, 2130969468, 2130969476,
                2130969633};
        styleableA4 = new int[]{2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968859, 2130968860, 2130968861,
                2130968862, 2130968863};
        styleableL4 = new int[]{2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130969411,
                2130969414, 2130969465, 2130969466};
        styleableM4 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969031, 2130969032, 2130969126, 2130969127,
                2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969566, 2130969567, 2130969568,
                2130969572, 2130969608, 2130969609, 2130969610, 2130969612};
        styleableN4 = new int[]{2130969440, 2130969441, 2130969442};
        styleableO4 = new int[]{16843039, 2130968610, 2130968628, 2130968649, 2130968652, 2130968653, 2130968937, 2130969253};
        styleableX4 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969346};
        styleableY4 = new int[]{16842960, 2130968833};
        styleableZ4 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // The array has a single value, 16843161, which also appears at position 1 in styleablei
        // and at position 0 in styleablej. Here it sits at position 0, the only valid position.
        styleablea5 = new int[]{16843161};
        styleableb5 = new int[]{2130968889};
        styleablec5 = new int[]{16843044, 16843045, 16843074, 2130969425, 2130969447, 2130969482, 2130969483, 2130969487,
                2130969563, 2130969564, 2130969565, 2130969607, 2130969614, 2130969615};
        styleabled5 = new int[]{2130969627};
        styleablef5 = new int[]{16842754, 16842994, 16843087};
        styleableg5 = new int[]{2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
                2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505,
                2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969514,
                2130969515, 2130969516};
        styleableh5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969013, 2130969022, 2130969522, 2130969552};
        styleablev5 = new int[]{2130969550};
        // The array holds 63 values, so its valid positions run from 0 to 62. A value of 62, such
        // as indexG6, falls exactly on its last element, and 63 would already be out of range. The
        // first three values are smaller than the rest, which follow in ascending order.
        styleablex5 = new int[]{16842766, 16842906, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
                2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968864, 2130968865,
                2130968866, 2130968867, 2130968868, 2130968869, 2130968943, 2130968944, 2130968945, 2130968946,
                2130968947, 2130968948, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959,
                2130968960, 2130968963, 2130969036, 2130969037, 2130969038, 2130969039, 2130969045, 2130969046,
                2130969047, 2130969048, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969340,
                2130969341, 2130969342, 2130969358, 2130969359, 2130969360, 2130969411, 2130969414, 2130969451,
                2130969452, 2130969453, 2130969454, 2130969455, 2130969473, 2130969474, 2130969475};
        styleableH6 = new int[]{16842804, 2130968949, 2130968950};
        styleableL6 = new int[]{16842927, 16843072, 2130968704, 2130968797, 2130968798, 2130968836, 2130968837, 2130968838,
                2130968839, 2130968840, 2130968841, 2130969221, 2130969222, 2130969254, 2130969264, 2130969293,
                2130969294, 2130969346, 2130969469, 2130969470, 2130969471, 2130969575, 2130969577, 2130969578,
                2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584};
        styleableM6 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};
        styleableN6 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840};
        styleableO6 = new int[]{16842960, 2130968642, 2130968829, 2130968830, 2130968932, 2130969132, 2130969278, 2130969331,
                2130969450, 2130969616, 2130969618};
        styleableP6 = new int[]{2130968833, 2130969386, 2130969387, 2130969388, 2130969389};
        styleableQ6 = new int[]{16842752, 16842970, 2130969317, 2130969320, 2130969555};
        styleableR6 = new int[]{16842964, 2130968652, 2130968653};
        // The array has a single element, so only position 0 is valid. The same value also opens
        // styleablem1, styleablen1, styleablep1 and styleablei2, each a separate array object.
        styleableS6 = new int[]{16842948};
        // Class initialization finishes only after this last assignment. If anything in the static
        // block threw, for instance an OutOfMemoryError while creating an array, initialization
        // would fail with an ExceptionInInitializerError. After such a failure, every later use of
        // the class in that JVM throws NoClassDefFoundError instead of returning any field.
        styleableT6 = new int[]{16842960, 16842994, 16842995};
    }
}

package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import q3.a_2;

public final class ThreadLocalRandomProvider extends a_2 {

    @Override
    public Random b() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return (Random) current;
    }
}

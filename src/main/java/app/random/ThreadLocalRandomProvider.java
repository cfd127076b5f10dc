/*
 * Supplies Kotlin's platform random with the calling thread's ThreadLocalRandom, fetched on every
 * call so each thread uses its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

    @Override
    public Random getImpl() {
        return ThreadLocalRandom.current();
    }
}

/*
 * Each id depends on the current time and this instance's own fields, so uniqueness across
 * generators relies on callers giving each one a distinct worker and datacenter pair; nextId is
 * synchronized so concurrent callers never share a sequence number.
 */
package app.util;

/**
 * Snowflake ids: 41 bits of milliseconds since EPOCH, 5 bits datacenter, 5 bits worker, 12 bits sequence
 * within the millisecond. Unique per (worker, datacenter) and rising.
 */
public final class SnowflakeIdWorker {
    private static final long EPOCH = 1577836800000L; // 2020-01-01
    private static final long WORKER_BITS = 5L;
    private static final long DATACENTER_BITS = 5L;
    private static final long SEQUENCE_BITS = 12L;
    /**
     * Both ids and the sequence use the low-bits mask: five bits give MAX_ID 31, twelve bits give
     * SEQUENCE_MASK 4095.
     */
    private static final long MAX_ID = ~(-1L << WORKER_BITS);
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private final long workerId;
    private final long datacenterId;
    private long sequence;
    private long lastTimestamp = -1L;

    public SnowflakeIdWorker(long workerId, long datacenterId) {
        if (workerId > MAX_ID || workerId < 0 || datacenterId > MAX_ID || datacenterId < 0) {
            throw new IllegalArgumentException("worker and datacenter ids must be between 0 and " + MAX_ID);
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        if (timestamp < lastTimestamp) {
            // the clock went back: go on from the last time used
            timestamp = lastTimestamp;
        }
        if (timestamp == lastTimestamp) {
            // Within one millisecond the sequence climbs; 4095 + 1 masked wraps to 0, which means
            // the millisecond is used up, so the loop spins until the clock passes lastTimestamp.
            // This also covers a clock that went back, since waiting past the last used time keeps
            // ids rising.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // Time sits above bit 22, datacenter at 17, worker at 12; for example 5 ms after EPOCH,
        // datacenter 1, worker 3, sequence 2 gives 20971520 + 131072 + 12288 + 2 = 21114882.
        return ((timestamp - EPOCH) << (DATACENTER_BITS + WORKER_BITS + SEQUENCE_BITS))
                | (datacenterId << (WORKER_BITS + SEQUENCE_BITS))
                | (workerId << SEQUENCE_BITS)
                | sequence;
    }
}

package app.metrics

/** Measurements that a layer's draw may read, handed through by the caller. */
interface Metrics

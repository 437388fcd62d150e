package de.daltalix.lib.iomb.measurements.common.processor;

/**
 * An IOMB event after processing, as it waits in the pending queue and is sent. The processing steps that
 * fill it are not in the tree, so it carries no members yet.
 */
public final class StandardProcessedEvent {
}

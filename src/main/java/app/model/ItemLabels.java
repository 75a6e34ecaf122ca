package app.model;

/**
 * One row of QualityAdapter.
 */
public class ItemLabels {
}

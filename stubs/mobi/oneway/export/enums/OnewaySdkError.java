// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): error kinds.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NOT_CONFIGURED,
    NO_FILL
}

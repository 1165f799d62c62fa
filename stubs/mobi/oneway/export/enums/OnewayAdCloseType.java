// Stand-in for the OneWay ad SDK mobi.oneway.export (not served by any registry): how an ad ended.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED,
    SKIPPED
}

package unnamed;

/** What a tip dialog's confirm leads to: it is handed the action of the tip confirmed. */
public interface TipHelper {
    void handle(PdfTipAction action);
}

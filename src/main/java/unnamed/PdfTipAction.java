package unnamed;

import com.vallenix.android.question.common.pdf.ExercisePdfTipDialog;

/** The PDF tip confirmed, with the dialog that showed it. */
public class PdfTipAction {
    public final ExercisePdfTipDialog dialog;

    public PdfTipAction(ExercisePdfTipDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Subclass of FinancialBaseData with no fields or methods of its own.
 */
package com.prirazo.yourdigitalcar.view.modelview.financialdata;

public class Separator extends FinancialBaseData {
}

package com.prirazo.yourdigitalcar.model.local.dealer;

public class DealerServiceFilter {
}

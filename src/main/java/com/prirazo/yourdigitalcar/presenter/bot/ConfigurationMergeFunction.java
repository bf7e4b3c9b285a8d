/*
 * Stateless two-argument function, shared through one instance, that hands two configuration
 * responses to a ChatBotPresenter static method and returns the first. A combining step therefore
 * yields that first object after the method has run.
 */
package com.prirazo.yourdigitalcar.presenter.bot;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;

import io.reactivex.functions.BiFunction;

public final class ConfigurationMergeFunction implements BiFunction
{

public final static ConfigurationMergeFunction INSTANCE =
    new ConfigurationMergeFunction();

    private ConfigurationMergeFunction() {
    }

    @Override
    public final Object apply(Object t1, Object t2) throws Exception {
        ConfigurationResponseDto configuration = (ConfigurationResponseDto) t1;
        ChatBotPresenter.access$12100(configuration, (ConfigurationResponseDto) t2); return configuration;
    }
}

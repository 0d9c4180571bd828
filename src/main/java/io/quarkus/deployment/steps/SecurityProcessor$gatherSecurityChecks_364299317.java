/*
 * Registers security checks for interceptor methods during startup. deploy records the step name
 * and runs deploy_0 with an 11-slot array that every register method shares. Slot 0 holds the
 * SecurityCheckRecorder created in register_0, so register_0 must run before any other register
 * method. register_0 through register_8 build eight checks (two each of rolesAllowed, permitAll,
 * authenticated and denyAll) plus a builder, and put each into the StartupContext under its own
 * key. register_9 through register_16 read those keys back and bind each check to a class, method
 * name and parameter-type list on the builder, and register_17 then finishes the builder with
 * create.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        // Slot layout: 0 is the recorder, 1 and 2 are role arrays, and 3 to 10 are parameter-type
        // arrays. Index 10 is the highest one used, so adding a slot means enlarging the array.
        deploy_0(context, new java.lang.Object[11]);
    }

    public void deploy_0(StartupContext context, java.lang.Object[] obj) {
        // Each argument slot is filled just before the register method that reads it. If this
        // assignment moved below register_0, rolesAllowed would receive null instead of the array.
        obj[1] = new java.lang.String[] {""};
        register_0(context, obj);
        obj[2] = new java.lang.String[] {""};
        register_1(context, obj);
        // register_2 to register_8 take no arguments from the array; they use only the recorder in
        // slot 0.
        register_2(context, obj);
        register_3(context, obj);
        register_4(context, obj);
        register_5(context, obj);
        register_6(context, obj);
        register_7(context, obj);
        register_8(context, obj);
        // Entries for the method named intercept list one parameter type, InvocationContext.
        // Entries for <init>, the JVM name for a constructor, get an empty list, which means a
        // no-argument constructor.
        obj[3] = new java.lang.String[] {"javax.interceptor.InvocationContext"};
        register_9(context, obj);
        obj[4] = new java.lang.String[] {};
        register_10(context, obj);
        obj[5] = new java.lang.String[] {"javax.interceptor.InvocationContext"};
        register_11(context, obj);
        obj[6] = new java.lang.String[] {};
        register_12(context, obj);
        obj[7] = new java.lang.String[] {"javax.interceptor.InvocationContext"};
        register_13(context, obj);
        obj[8] = new java.lang.String[] {};
        register_14(context, obj);
        obj[9] = new java.lang.String[] {};
        register_15(context, obj);
        obj[10] = new java.lang.String[] {"javax.interceptor.InvocationContext"};
        register_16(context, obj);
        // create runs after the eight addMethod calls, so the builder it receives already holds
        // every binding.
        register_17(context, obj);
    }

    @SuppressWarnings("unchecked")
    private void register_0(StartupContext context, java.lang.Object[] obj) {
        // This one recorder instance is used by every later register method, which reach it only
        // through slot 0.
        obj[0] = new io.quarkus.security.runtime.SecurityCheckRecorder();
        // The check stored under proxykey97 is read by register_14 and bound to the
        // RolesAllowedInterceptor constructor.
        context.putValue("proxykey97", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).rolesAllowed((java.lang.String[]) obj[1]));
    }

    @SuppressWarnings("unchecked")
    private void register_1(StartupContext context, java.lang.Object[] obj) {
        // A second rolesAllowed check, built from slot 2, is kept under proxykey98 for register_9,
        // which binds it to RolesAllowedInterceptor.intercept.
        context.putValue("proxykey98", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).rolesAllowed((java.lang.String[]) obj[2]));
    }

    @SuppressWarnings("unchecked")
    private void register_2(StartupContext context, java.lang.Object[] obj) {
        // Each permitAll call gets its own key. proxykey99 goes to the PermitAllInterceptor
        // constructor in register_15, and proxykey100 goes to its intercept method in register_11.
        context.putValue("proxykey99", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).permitAll());
    }

    @SuppressWarnings("unchecked")
    private void register_3(StartupContext context, java.lang.Object[] obj) {
        context.putValue("proxykey100", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).permitAll());
    }

    @SuppressWarnings("unchecked")
    private void register_4(StartupContext context, java.lang.Object[] obj) {
        // proxykey101 is bound to the AuthenticatedInterceptor constructor in register_12, and
        // proxykey102 to its intercept method in register_16.
        context.putValue("proxykey101", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).authenticated());
    }

    @SuppressWarnings("unchecked")
    private void register_5(StartupContext context, java.lang.Object[] obj) {
        context.putValue("proxykey102", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).authenticated());
    }

    @SuppressWarnings("unchecked")
    private void register_6(StartupContext context, java.lang.Object[] obj) {
        // proxykey103 is bound to the DenyAllInterceptor constructor in register_10, and
        // proxykey104 to its intercept method in register_13.
        context.putValue("proxykey103", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).denyAll());
    }

    @SuppressWarnings("unchecked")
    private void register_7(StartupContext context, java.lang.Object[] obj) {
        context.putValue("proxykey104", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).denyAll());
    }

    @SuppressWarnings("unchecked")
    private void register_8(StartupContext context, java.lang.Object[] obj) {
        // Each of register_9 to register_17 fetches the builder under proxykey106 again, so it
        // must be stored before any of them runs.
        context.putValue("proxykey106", ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).newBuilder());
    }

    /**
     * Each addMethod call names its target by class, method and parameter-type array, and casts
     * the stored value to SecurityCheck. A key holding another type would fail at that cast with
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private void register_9(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept",
                (java.lang.String[]) obj[3],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey98"));
    }

    @SuppressWarnings("unchecked")
    private void register_10(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>",
                (java.lang.String[]) obj[4],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey103"));
    }

    @SuppressWarnings("unchecked")
    private void register_11(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept",
                (java.lang.String[]) obj[5],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey100"));
    }

    @SuppressWarnings("unchecked")
    private void register_12(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>",
                (java.lang.String[]) obj[6],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey101"));
    }

    @SuppressWarnings("unchecked")
    private void register_13(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept",
                (java.lang.String[]) obj[7],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey104"));
    }

    @SuppressWarnings("unchecked")
    private void register_14(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>",
                (java.lang.String[]) obj[8],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey97"));
    }

    @SuppressWarnings("unchecked")
    private void register_15(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "<init>",
                (java.lang.String[]) obj[9],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey99"));
    }

    @SuppressWarnings("unchecked")
    private void register_16(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).addMethod(
                (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"),
                "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept",
                (java.lang.String[]) obj[10],
                (io.quarkus.security.runtime.interceptor.check.SecurityCheck) context.getValue("proxykey102"));
    }

    /**
     * The finished builder goes to create; the result is neither stored nor returned here.
     */
    @SuppressWarnings("unchecked")
    private void register_17(StartupContext context, java.lang.Object[] obj) {
        ((io.quarkus.security.runtime.SecurityCheckRecorder) obj[0]).create((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey106"));
    }

}

/*
 * Models a reply, mapped by field name, that carries an insurance reservation ID and account type
 * inside an output object, plus the execution time string. Consumers read the values through the
 * output getter.
 */
package com.cyvezo.SyveLor;

public class InsuranRavnId {

    /**
     * Stays null until set or filled from a reply, so callers should check it before reading the
     * reservation ID.
     */
    private OutputBean output;
    private String execute_time;

    public OutputBean getOutput() {
        return output;
    }

    public void setOutput(OutputBean output) {
        this.output = output;
    }

    public String getExecute_time() {
        return execute_time;
    }

    public void setExecute_time(String execute_time) {
        this.execute_time = execute_time;
    }

    public static class OutputBean {

        private String accountType;
        private String insuranceRsvnId;

        public String getInsuranceRsvnId() {
            return insuranceRsvnId;
        }

        public void setInsuranceRsvnId(String insuranceRsvnId) {
            this.insuranceRsvnId = insuranceRsvnId;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }
    }
}

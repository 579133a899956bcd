package json.stm.model.relatorios.conversores;

/**
 * Substituto da biblioteca da empresa: o XHTML a converter em PDF, com a pasta contra a qual se resolvem os
 * endereços relativos e a orientação da página.
 */
public class HtmlEnvioJson {

	private final String caminhoProjeto;
	private final String html;
	private final boolean retrato;

	public HtmlEnvioJson(String caminhoProjeto, String html, boolean retrato) {
		this.caminhoProjeto = caminhoProjeto;
		this.html = html;
		this.retrato = retrato;
	}

	public String getCaminhoProjeto() {
		return caminhoProjeto;
	}

	public String getHtml() {
		return html;
	}

	public boolean isRetrato() {
		return retrato;
	}
}

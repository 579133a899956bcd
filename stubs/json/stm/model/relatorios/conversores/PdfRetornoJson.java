package json.stm.model.relatorios.conversores;

/**
 * Substituto da biblioteca da empresa: o PDF convertido, em Base64.
 */
public class PdfRetornoJson {

	private final String conteudoArquivoBase64;

	public PdfRetornoJson(String conteudoArquivoBase64) {
		this.conteudoArquivoBase64 = conteudoArquivoBase64;
	}

	public String getConteudoArquivoBase64() {
		return conteudoArquivoBase64;
	}
}
